/*
 * Runs one of two suspend actions chosen by v. For 0 it returns the result of t's a(). Otherwise
 * it sets owner.b.c.value to true, stores its continuation in owner.c and returns Unit once that
 * continuation is resumed; cancelling the caller cancels the wait.
 */
package app.flow

import F1.G_2
import K.U1_2
import kotlinx.coroutines.suspendCancellableCoroutine

class StateUpdater(val v: Int, val t: Any?) {

    suspend operator fun invoke(): Any? {
        return when (v) {
            0 -> {
                (t as G_2).a()
            }

            else -> {
                val owner = t as U1_2
                // suspends until the owner resumes the stored continuation
                suspendCancellableCoroutine<Unit> { continuation ->
                    owner.b.c.value = true
                    owner.c = continuation
                }
                Unit
            }
        }
    }

}
