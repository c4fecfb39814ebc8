package app.edit.handlers

import jp.quasatro.videocutter.edit.VideoEditActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** 動作中は20msごとに再生状態を確認するコルーチン */
class StartCheckCoroutine(
    val activity: VideoEditActivity
) : suspend (CoroutineScope) -> Unit {

    /**
     * Checks the flag first, then every 20 ms while the activity is resumed.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        activity.logger.debug("start")
        // Ends without posting anything when position updating is already off.
        if (!activity.resumed) {
            activity.logger.debug("done")
            return
        }
        delay(20L)
        while (true) {
            // Posts a position update only while playing.
            if (activity.viewModel.uiState.value.isPlaying) {
                activity.mainHandler.post(VideoEditRunnable(activity, 2))
            }
            // The flag is read after posting, so one more post can follow when it is cleared
            // during a delay.
            if (!activity.resumed) {
                activity.logger.debug("done")
                return
            }
            delay(20L)
        }
    }
}
