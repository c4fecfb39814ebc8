package app.dispatch

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * The app's kind (17) of the shrinker-merged DispatchingHandler: a status-bar spacer's insets
 * listener. Its library kinds are kept in src/unused/app/dispatch/DispatchingHandler.kt.
 */
class DispatchingHandler(val kind: Int) : OnApplyWindowInsetsListener {

        override fun onApplyWindowInsets(
            view: View,
            insets: WindowInsetsCompat,
        ): WindowInsetsCompat {
            // Make the view as tall as the top system bar inset
            val layoutParams = view.layoutParams as ViewGroup.LayoutParams
            // The view takes the top system bar inset as its height, so a 24 px status bar makes
            // it 24 px tall.
            layoutParams.height =
                insets
                    .getInsets(WindowInsetsCompat.Type.systemBars())
                    .top
            view.layoutParams = layoutParams
            // Returning CONSUMED stops these insets from being dispatched to child views.
            return WindowInsetsCompat.CONSUMED
        }
    }
