/*
 * Colours the status bar of the activity hosting the view with the scheme's primary colour and
 * sets the icon appearance. The view's context must be an Activity.
 */
package app.ui.statusbar

import android.app.Activity
import android.view.View
import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowCompat

class StatusBarStyler(
    private val view: View,
    private val colors: ColorScheme,
    private val lightStatusBars: Boolean
) : Function0<Unit> {
    override fun invoke() {
        val window = (view.context as Activity).window
        window.statusBarColor = colors.primary.toArgb()

        // The flag is inverted, so passing true for lightStatusBars turns off the light
        // appearance.
        WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = !lightStatusBars
    }
}
