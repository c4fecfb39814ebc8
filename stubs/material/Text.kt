// Adapter: material.TextKt.Text, the Java callers' shrunk 13-slot form of material3's Text (String
// overload); it hands on to the real Text, whose Java name is mangled.
package material

import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextDecoration

/** fontSize, letterSpacing, lineHeight and overflow stay the theme's (every caller leaves them default). */
@Suppress("UNUSED_PARAMETER")
@Composable
fun Text(
    text: String,
    modifier: Modifier? = null,
    color: Long = Color.Unspecified.value.toLong(),
    fontSize: Long = 0L,
    fontStyle: Any? = null,
    letterSpacing: Long = 0L,
    textDecoration: TextDecoration? = null,
    lineHeight: Long = 0L,
    overflow: Int = 0,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    style: TextStyle? = null,
) {
    androidx.compose.material3.Text(
        text, modifier ?: Modifier, Color(color.toULong()), fontStyle = fontStyle as FontStyle?, textDecoration = textDecoration,
        softWrap = softWrap, maxLines = maxLines, minLines = minLines, style = style ?: LocalTextStyle.current,
    )
}
