// Adapter: the invented names graphics.Colors.BLACK and UNSPECIFIED are Compose's Color.Black and
// Color.Unspecified, packed as Longs (Java cannot read Color's mangled getters).
package graphics

import androidx.compose.ui.graphics.Color

object Colors {
    @JvmField
    val BLACK: Long = Color.Black.value.toLong()

    @JvmField
    val UNSPECIFIED: Long = Color.Unspecified.value.toLong()
}
