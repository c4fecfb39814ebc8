/*
 * Waits until more than 100 ms have passed since the view model's last seek request, then moves
 * target to seekPositionMs unless it is already there, and clears isSeekPending. The suspend body
 * runs as a label state machine: label 0 is the first entry, and label 1 is a resumption after
 * M7.x_2.i(100L, this) suspended. m builds a fresh instance with the same activity and target, and
 * h runs that instance from the start.
 */
package app.edit.handlers

import jp.quasatro.videocutter.edit.VideoEditActivity

/** シーク動画同期用のコルーチン */
class SeekSyncCoroutine(
    val activity: VideoEditActivity,
    val target: Z1.N_2,
    completion: s7.c_2?
) : u7.i_2(2, completion), B7.e_2 {
    var label: Int = 0

    override fun h(p1: Any?, p2: Any?): Any? {
        return (m(p1 as M7.v_2?, p2 as s7.c_2?) as SeekSyncCoroutine).o(
            o7.o_2.a
        )
    }

    override fun m(value: Any?, completion: s7.c_2?): s7.c_2 {
        return SeekSyncCoroutine(activity, target, completion)
    }

    override fun o(result: Any?): Any? {
        val suspended = t7.a_2.COROUTINE_SUSPENDED
        val activity = this.activity
        when (label) {
            0 -> {
                android.support.v4.media.session.b_2.I(result)
                // If nothing is pending on entry, the coroutine ends without any wait.
                if (!activity.viewModel.isSeekPending) {
                    return o7.o_2.a
                }
                label = 1
                if (M7.x_2.i(100L, this) == suspended) {
                    return suspended
                }
            }

            1 -> {
                android.support.v4.media.session.b_2.I(result)
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        while (true) {
            val currentTimeMillis = System.currentTimeMillis()
            val delay = currentTimeMillis - activity.viewModel.lastSeekRequestMillis
            activity.logger.a("wake up: ${delay}ms")
            // Example: a last request at 1000 ms with now at 1150 ms gives 150, so the seek runs;
            // at 1080 ms it gives 80 and the loop waits again.
            if (delay > 100L) {
                activity.logger.a("遅延完了 ${delay}ms")
                val n = target
                val w = n as i2.w_2
                w.i0()
                if (w.z(w.g0) != activity.viewModel.seekPositionMs) {
                    val position = activity.viewModel.seekPositionMs
                    (n as C2.e_2).k(5, position)
                } else {
                    activity.logger.a("既に onStopTrackingTouch で移動済みなので移動しない")
                }
                activity.viewModel.isSeekPending = false
            }
            if (!activity.viewModel.isSeekPending) {
                return o7.o_2.a
            }
            label = 1
            if (M7.x_2.i(100L, this) != suspended) {
                continue
            }
            return suspended
        }
    }
}
