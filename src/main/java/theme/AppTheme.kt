/*
 * Wraps the content in MaterialTheme with a light or dark colour scheme chosen by darkTheme. When
 * shown in an Activity, it also styles that Activity's status bar to match after each composition.
 */
package theme

import android.app.Activity
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import app.ui.statusbar.StatusBarStyler

private val LightColors = lightColorScheme(primary = Color(0xFF1E5AA8), secondary = Color(0xFFF08C00))

private val DarkColors = darkColorScheme(primary = Color(0xFF9CC2FF), secondary = Color(0xFFFFB866))

/** The app's Material3 theme; it also colours the status bar of the activity it is shown in. */
@Composable
fun AppTheme(darkTheme: Boolean, content: @Composable () -> Unit) {
    val colors = if (darkTheme) DarkColors else LightColors
    val view = LocalView.current
    // When the view's context is not an Activity, the status bar is left untouched.
    if (view.context is Activity) {
        // SideEffect runs after every successful composition, so the status bar follows any switch
        // between the two schemes.
        SideEffect(StatusBarStyler(view, colors, darkTheme))
    }
    MaterialTheme(colorScheme = colors, content = content)
}
