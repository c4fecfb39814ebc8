/*
 * Delegates to ConvertWorker.runConversion, passing the worker this instance was built with.
 */
package app.convert

import jp.quasatro.videocutter.convert.ConvertWorker

class WorkerConvertRun(
    private val worker: ConvertWorker,
) {
    suspend operator fun invoke() {

            val wrk = worker
            ConvertWorker.runConversion(wrk)
    }
}
