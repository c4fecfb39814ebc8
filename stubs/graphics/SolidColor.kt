// Adapter: the invented name graphics.SolidColor is Compose's SolidColor brush, made from a packed
// colour (Java cannot call SolidColor's constructor, which takes a Color).
package graphics

import androidx.compose.ui.graphics.Color

class SolidColor(val color: Long) {
    val brush get() = androidx.compose.ui.graphics.SolidColor(Color(color.toULong()))
}
