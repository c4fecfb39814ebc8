/*
 * Runs ConvertEventStart each time the activity reaches STARTED, cancels it when the activity
 * drops below that state, and returns once the lifecycle is destroyed.
 */
package app.convert

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import jp.quasatro.videocutter.convert.ConvertActivity

class ActivityLifecycleWait(
    private val activity: ConvertActivity,
) {
    suspend operator fun invoke() {
        val b = activity.lifecycle
        b.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ConvertEventStart(activity)()
        }
    }
}
