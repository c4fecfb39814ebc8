/*
 * Emits one seek position into the view model's seekRequests shared flow.
 */
package app.edit.handlers

class EmitSeekCoroutine(private val viewModel: PlayerViewModel, private val seekPosition: Long) {
    suspend fun run() { viewModel.seekRequests.emit(seekPosition) }
}
