/*
 * Checks pressed before each 300 ms wait and calls onPoll after it. If the job is cancelled during
 * the delay, the loop ends with no further call.
 */
package app.edit.handlers

import androidx.compose.ui.input.pointer.PointerInputChange
import kotlinx.coroutines.delay

// 押下が続いている間、300ms ごとに onPoll を呼び出す
class PlaybackPollLoop(
    private val playerState: PointerInputChange,
    private val onPoll: () -> Unit
) {
    suspend fun run() {
        while (playerState.pressed) {
            delay(300)
            onPoll()
        }
    }
}
