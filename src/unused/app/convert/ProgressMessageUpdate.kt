/*
 * Formats a progress message from a string resource, with startMillis, endMillis and frameCount as
 * the format arguments in that order, and passes it to the worker's updateProgress.
 */
package app.convert

import jp.quasatro.videocutter.convert.ConvertWorker

class ProgressMessageUpdate(
    private val worker: ConvertWorker,
    private val startMillis: Long,
    private val endMillis: Long,
    private val frameCount: Int,
) {
        suspend operator fun invoke() {
        val str = worker.appContext.getString(2131951709, startMillis, endMillis, frameCount)
        worker.updateProgress(str)
    }
}
