/*
 * Fits the suspend pointer-input block type, so it can go wherever Compose takes one. It loops
 * until cancelled, and each gesture gets a fresh awaitPointerEventScope and handler.
 */
package app.edit.handlers

import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

// ジェスチャーごとに InitPlaybackCoroutine を実行し続ける
class PointerEventHandler(
    private val onEvent: () -> Unit,
    private val scope: CoroutineScope
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(input: PointerInputScope) {
        while (true) {
            input.awaitPointerEventScope { with(InitPlaybackCoroutine(onEvent, scope)) { run() } }
        }
    }
}
