// Adapter: the invented name vectorpath.PathBuilder is Compose's PathBuilder in the Java callers'
// form: each call appends its PathNode to nodes, a list the callers also append to themselves.
package vectorpath

import androidx.compose.ui.graphics.vector.PathNode

@Suppress("UNUSED_PARAMETER")
class PathBuilder(unused: Int) {
    @JvmField
    val nodes = ArrayList<PathNode>()

    fun moveTo(x: Float, y: Float) = nodes.add(PathNode.MoveTo(x, y))

    fun lineTo(x: Float, y: Float) = nodes.add(PathNode.LineTo(x, y))

    fun horizontalLineToRelative(dx: Float) = nodes.add(PathNode.RelativeHorizontalTo(dx))

    fun verticalLineToRelative(dy: Float) = nodes.add(PathNode.RelativeVerticalTo(dy))

    fun curveToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) =
        nodes.add(PathNode.RelativeCurveTo(dx1, dy1, dx2, dy2, dx3, dy3))

    fun reflectiveCurveToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float) =
        nodes.add(PathNode.RelativeReflectiveCurveTo(dx1, dy1, dx2, dy2))

    fun close() = nodes.add(PathNode.Close)
}
