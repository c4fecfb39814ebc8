// Adapter: material.SurfaceKt.Surface, Material3's Surface in the Java callers' shape: Java can't
// call Surface itself (its name is mangled for the Color and Dp parameters). The content is a
// composable lambda as Java holds one, called with the current composer.
@file:JvmName("SurfaceKt")

package material

import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

@Composable
fun Surface(
    modifier: Modifier, shape: Shape? = RectangleShape, color: Long,
    contentColor: Long = contentColorFor(Color(color.toULong())).value.toLong(),
    tonalElevation: Float = 0f, shadowElevation: Float = 0f, content: Function2<Composer, Int, Any?>,
) {
    androidx.compose.material3.Surface(modifier, shape ?: RectangleShape, Color(color.toULong()), Color(contentColor.toULong()),
        Dp(tonalElevation), Dp(shadowElevation)) { content(currentComposer, 0) }
}
