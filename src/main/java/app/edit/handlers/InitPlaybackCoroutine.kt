/*
 * Handles one press. It calls onReady as soon as the finger goes down, and keeps calling it
 * through a poll loop until the pointer lifts or the gesture is cancelled.
 */
package app.edit.handlers

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// 押下を待ってポーリングを開始し、指が離れるかキャンセルされたら停止する
class InitPlaybackCoroutine(
    private val onReady: () -> Unit,
    private val scope: CoroutineScope
) {
    suspend fun AwaitPointerEventScope.run() {
        val playerState = awaitFirstDown()
        onReady()
        // The job is launched in the outer scope, not the pointer scope, so polling runs alongside
        // the wait for release below.
        val job = scope.launch { PlaybackPollLoop(playerState, onReady).run() }
        waitForUpOrCancellation(PointerEventPass.Main)
        // Without this cancel, the loop would keep polling after the gesture ends.
        job.cancel()
    }
}
