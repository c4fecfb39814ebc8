/*
 * Collects the activity's event bus with an ActivityEventCollector; the Nothing return type means
 * it ends only by cancellation or an exception.
 */
package app.convert

import events.ActivityEventCollector
import jp.quasatro.videocutter.convert.ConvertActivity

class ConvertEventWait(
    private val activity: ConvertActivity,
) {
        suspend operator fun invoke(): Nothing {
        val b = activity.eventBus
        val a1 = ActivityEventCollector(4, activity)
        b.events.collect(a1)
    }
}
