// Adapter: graphics.Colors.BLACK is Compose's Color.Black, packed as a Long (Java cannot read
// Color's mangled getters).
package graphics

import androidx.compose.ui.graphics.Color

object Colors {
    @JvmField
    val BLACK: Long = Color.Black.value.toLong()
}
