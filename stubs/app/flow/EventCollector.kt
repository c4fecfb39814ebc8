// TEMPORARY, branch "edit" only: the real src/main/java/app/flow/EventCollector.kt joins the build
// only once ConvertActivity and SettingsFragment compile (when the areas are merged). Until then
// this file carries its kind 5 (the edit screen's seeks), copied unchanged, so that
// ObserveEditStateCoroutine and VideoEditActivity build. Delete it when EventCollector.kt leaves
// src/build/not-yet-built.txt.
package app.flow

import jp.quasatro.videocutter.edit.VideoEditActivity
import kotlinx.coroutines.flow.FlowCollector

class EventCollector(val v: Int, val downstream: Any?) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (v) {
            5 -> {
                // Any Number is accepted and truncated to a Long, e.g. 1500.9 seeks to 1500.
                val position = (value as Number).toLong()
                val activity = downstream as VideoEditActivity
                activity.logger.debug("seekUpdateEvents: $position")
                val player = activity.playerView?.player
                // With no player, the event is dropped and the view model position is left
                // unchanged, so the two stay in step.
                if (player == null) {
                    activity.logger.warn("player is null")
                    return
                }
                player.seekTo(position)
                activity.editViewModel.setSeekOffset(position)
            }
        }
    }
}
