package app.ui.statusbar

import android.app.Activity
import android.os.Build
import android.view.View
import app.canvas.A_2
import H3.x_2
import K.y_2
import q7.c_2
import u1.w0_2
import u1.x0_2

class StatusBarStyler(
    private val view: View,
    private val colors: y_2,
    private val lightStatusBars: Boolean
) : Function0<Unit> {
    override fun invoke() {
        // The view must belong to an Activity, or this cast throws ClassCastException.
        val window = (view.context as Activity).window
        window.statusBarColor = A_2.w(colors.a)

        val controller = c_2(view)
        // From API 30 the window's own insets controller is used; older versions fall back to the
        // window-based variant.
        val insetsController: x_2 = if (Build.VERSION.SDK_INT >= 30) {
            x0_2(window.insetsController, controller).also { it.j = window }
        } else {
            @Suppress("DEPRECATION")
            w0_2(window, controller)
        }

        insetsController.I(!lightStatusBars)
    }
}
