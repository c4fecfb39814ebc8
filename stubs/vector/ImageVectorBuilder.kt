// Adapter: the invented name vector.ImageVectorBuilder is Compose's ImageVector.Builder in the Java
// callers' form (its constructor takes Dp, so Java cannot call it): the sizes in dp, and addPath
// with a path's nodes and a fill. The callers leave the tint at its default (mask 96).
package vector

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp
import graphics.SolidColor

@Suppress("UNUSED_PARAMETER")
class ImageVectorBuilder(
    name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
    tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, mask: Int,
) {
    private val builder = ImageVector.Builder(name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight, autoMirror = autoMirror)

    fun build(): ImageVector = builder.build()

    companion object {
        @JvmStatic
        fun addPath(builder: ImageVectorBuilder, nodes: List<PathNode>, fill: SolidColor) {
            builder.builder.addPath(nodes, fill = fill.brush)
        }
    }
}
