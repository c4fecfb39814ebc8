package app.edit.handlers

import jp.quasatro.videocutter.edit.VideoEditActivity

/** 動作中は20msごとに再生状態を確認するコルーチン */
class StartCheckCoroutine(
    val activity: VideoEditActivity,
    completion: s7.c_2?
) : u7.i_2(2, completion), B7.e_2 {
    var label: Int = 0

    override fun h(p1: Any?, p2: Any?): Any? {
        return (m(p1 as M7.v_2?, p2 as s7.c_2?) as StartCheckCoroutine).o(
            o7.o_2.a
        )
    }

    override fun m(value: Any?, completion: s7.c_2?): s7.c_2 {
        return StartCheckCoroutine(activity, completion)
    }

    /**
     * label 0 is the first entry and label 1 is the resume after each 20 ms delay.
     */
    override fun o(result: Any?): Any? {
        val suspended = t7.a_2.COROUTINE_SUSPENDED
        val activity = this.activity
        when (label) {
            0 -> {
                android.support.v4.media.session.b_2.I(result)
                activity.logger.a("start")
                // Ends without posting anything when position updating is already off.
                if (!activity.isPositionUpdating) {
                    activity.logger.a("done")
                    return o7.o_2.a
                }
                label = 1
                if (M7.x_2.i(20L, this) == suspended) {
                    return suspended
                }
            }

            1 -> {
                android.support.v4.media.session.b_2.I(result)
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        while (true) {
            // Posts a position update only while playing and not during a drag.
            if (((activity.viewModel.uiState.a as P7.X_2).value as EditUiState).isPlaying &&
                !((activity.viewModel.uiState.a as P7.X_2).value as EditUiState).isTrackingTouch
            ) {
                activity.handler.post(EditActivityRunnable(activity, 2))
            }
            // The flag is read after posting, so one more post can follow when it is cleared
            // during a delay.
            if (!activity.isPositionUpdating) {
                activity.logger.a("done")
                return o7.o_2.a
            }
            label = 1
            if (M7.x_2.i(20L, this) != suspended) {
                continue
            }
            return suspended
        }
    }
}
