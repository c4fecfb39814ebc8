package app.flow

import F1.N_2
import F1.O_2
import F1.Q_2
import F1.Y_2
import F1.Z_2
import F1.c_2
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import app.convert.ConvertMessage
import app.convert.ConvertStatus
import app.settings.SettingsFragment
import app.util.Preferences
import app.util.SurveyDialog
import jp.quasatro.videocutter.R
import jp.quasatro.videocutter.convert.ConvertActivity
import jp.quasatro.videocutter.edit.VideoEditActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import z0.q0_2

/**
 * Dispatches on v, and the expected type of downstream and of each emitted value depends on v, so
 * a mismatched pair fails with a ClassCastException at the first emit.
 */
class EventCollector(val v: Int, val downstream: Any?) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (v) {
            // maps a store state to its value
            0 -> {
                // A Q_2 rethrows its stored throwable into the collector, a c_2 forwards its
                // value, and O_2 or Z_2 are treated as states that must never reach this branch.
                when (val state = value as Y_2) {
                    is Q_2 -> {
                        throw state.b
                    }
                    is c_2 -> {
                        (downstream as FlowCollector<Any?>).emit(state.b)
                    }
                    is O_2, is Z_2 -> {
                        error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    }
                }
            }
            // re-reads the store on every update notification
            1 -> {
                val store = downstream as N_2
                // While the cached state is an O_2 no re-read is started.
                if (store.h.j() !is O_2) {
                    store.e(true)
                }
            }
            2 -> {
                (downstream as I6.K_2).c.set(value as I6.w_2)
            }
            // keeps the first value and stops the upstream flow
            3 -> {
                (downstream as C7.t_2).a = value
                // Throwing ends the upstream collection right after the first value is stored; the
                // exception carries this collector so the catching side can match it.
                throw Q7.a_2(this)
            }
            4 -> {
                val message = value as ConvertMessage
                val activity = downstream as ConvertActivity
                activity.logger.debug("進捗更新: $message")
                val type = message.type
                val current = activity.viewModel.requestId
                // Progress from any request other than the current one is dropped, so a stale
                // conversion cannot overwrite the current screen.
                if (message.requestId != current) {
                    activity.logger.warn("skip id=${message.requestId}, type=$type")
                    return
                }
                when (type) {
                    ConvertStatus.READY -> activity.logger.debug("ready")
                    ConvertStatus.PROGRESS -> {
                        val pm = message.message
                        if (pm != null) {
                            activity.logger.debug(pm)
                            activity.viewModel.setProgressText(pm)
                        }
                    }
                    ConvertStatus.LOG -> {
                        val pm = message.message
                        if (pm != null) {
                            activity.logger.debug(pm)
                            activity.viewModel.uiStateFlow.update {
                                it.copy(
                                    debugMessage = it.debugMessage + pm + "\n"
                                )
                            }
                        }
                    }
                    ConvertStatus.COMPLETED -> {
                        val emptyArray = message.outputFileUri
                        // Completed sets status 3, while a cancel sets status 2.
                        viewModelUpdateStatus(activity, 3)
                        activity.logger.debug("completed: outputFileUri[$emptyArray], completedCount[${Preferences.completedCount}]")
                        activity.viewModel.uiStateFlow.update { uiState0 ->
                            uiState0.copy(outputFileUri = emptyArray)
                        }
                        activity.viewModel.setProgressText(activity.getString(R.string.progress_process_completed))
                        val logger = activity.logger
                        val surveyDialog = SurveyDialog(
                            activity,
                            logger
                        )
                        val completedCount = Preferences.completedCount
                        // The survey waits for at least 3 completed conversions and appears at
                        // most once; this return leaves emit, which is safe only because nothing
                        // follows in this branch.
                        if (completedCount < 3 || Preferences.surveyShown) return
                        logger.info("show survey dialog")
                        val ratingBar = RatingBar(activity)
                        ratingBar.numStars = 5
                        ratingBar.stepSize = 1f
                        // 中央揃えにする
                        val layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            gravity = Gravity.CENTER_HORIZONTAL
                            // setMargins and setPadding take raw pixels, so these sizes are not
                            // scaled by screen density.
                            setMargins(0, 32, 0, 16)
                        }
                        ratingBar.layoutParams = layoutParams
                        val dialogLayout = LinearLayout(activity).apply {
                            orientation = LinearLayout.VERTICAL
                            setPadding(50, 40, 50, 10)
                            addView(ratingBar)
                        }
                        AlertDialog.Builder(activity)
                            .setTitle(R.string.dialog_title_survey)
                            .setView(dialogLayout)
                            .setPositiveButton(R.string.dialog_btn_submit) { _, _ ->
                                surveyDialog.submit(ratingBar)
                            }
                            .setNegativeButton(R.string.dialog_btn_later, null)
                            .show()
                        // The flag is set as soon as the dialog is shown, so choosing later or
                        // dismissing it never brings the survey back.
                        Preferences.surveyShown = true
                    }
                    ConvertStatus.ERROR -> {
                        val errorMessage = activity.getString(R.string.convert_error_message)
                        // Only the OK button finishes the activity; dismissing the dialog another
                        // way leaves the activity open.
                        val onOk = { activity.finish() }
                        AlertDialog.Builder(activity)
                            .setIcon(R.mipmap.ic_launcher)
                            .setTitle(R.string.convert_error_title)
                            .setMessage(errorMessage)
                            .setPositiveButton(android.R.string.ok) { _, _ ->
                                onOk()
                            }
                            .show()
                    }
                    ConvertStatus.CANCELED -> {
                        viewModelUpdateStatus(activity, 2)
                    }
                }
            }
            5 -> {
                // Any Number is accepted and truncated to a Long, e.g. 1500.9 seeks to 1500.
                val position = (value as Number).toLong()
                val activity = downstream as VideoEditActivity
                activity.logger.debug("seekUpdateEvents: $position")
                val player = activity.playerView?.player
                // With no player, the event is dropped and the view model position is left
                // unchanged, so the two stay in step.
                if (player == null) {
                    activity.logger.warn("player is null")
                    return
                }
                player.seekTo(position)
                activity.editViewModel.updatePosition(position)
            }

            6 -> {
                val isPremium = value as Boolean
                val fragment = downstream as SettingsFragment

                fragment.logger.info("isPremium: $isPremium")

                val promptPreference = fragment.promptPreference.value
                // When the preference is null, the summary update is skipped in both cases.
                if (isPremium) {
                    promptPreference?.summary = fragment.requireContext().getString(R.string.settings_prompt_summary_premium)
                } else {
                    promptPreference?.summary = fragment.requireContext().getString(R.string.settings_prompt_summary)
                }

            }

            else -> {
                (downstream as q0_2).a.g((value as Number).toFloat())
            }
        }
    }

    /**
     * Changes only the status field and keeps the rest of the UI state.
     */
    private fun viewModelUpdateStatus(
        activity: ConvertActivity,
        status:Int
    ) {
        activity.viewModel.uiStateFlow.update { uiState0 -> uiState0.copy(status = status) }
    }

}
