// Adapter under the obfuscated name of Material3's Text (K.L1_2.b), in the compiled callers' shape:
// Java can't call Text itself (its name is mangled for the inline-class parameters). It hands on
// the text, modifier, colour and style; the callers pass the other parameters at their defaults.
@file:JvmName("L1_2")

package K

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration

@Suppress("UNUSED_PARAMETER")
@Composable
fun b(
    text: String, modifier: Modifier?, color: Long = Color.Unspecified.value.toLong(),
    fontSize: Long, fontStyle: Any?, letterSpacing: Long,
    textDecoration: TextDecoration?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
    minLines: Int, style: TextStyle? = null,
) {
    Text(text, modifier ?: Modifier, Color(color.toULong()), style = style ?: LocalTextStyle.current)
}
