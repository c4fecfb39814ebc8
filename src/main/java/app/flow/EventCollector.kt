/*
 * Turns values from flows into screen updates, with the handling chosen by kind. Kind 4 applies
 * ConvertMessage events to a ConvertActivity's view model and dialogs. Kind 5 seeks a
 * VideoEditActivity player to an emitted position. Kind 6 sets a SettingsFragment preference
 * summary from a premium flag. Each branch casts downstream to the screen it drives, and for kind
 * 4 all state changes go through viewModel.uiStateFlow. Any other kind matches no branch, so the
 * value is dropped.
 */
package app.flow

import android.view.Gravity
import android.widget.LinearLayout
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import app.convert.ConvertMessage
import app.convert.ConvertStatus
import app.convert.copy
import app.settings.SettingsFragment
import app.util.Preferences
import app.util.SurveyDialog
import jp.quasatro.videocutter.R
import jp.quasatro.videocutter.convert.ConvertActivity
import jp.quasatro.videocutter.edit.VideoEditActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Dispatches on kind, and the expected type of downstream and of each emitted value depends on
 * kind, so a mismatched pair fails with a ClassCastException at the first emit.
 */
class EventCollector(val kind: Int, val downstream: Any?) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            4 -> {
                val message = value as ConvertMessage
                val activity = downstream as ConvertActivity
                activity.logger.debug("進捗更新: $message")
                val type = message.type
                val current = activity.viewModel.requestId
                // Only messages for the view model's current requestId pass; the rest are logged
                // and dropped, so events from another request never change this screen.
                if (message.requestId != current) {
                    activity.logger.warn("skip id=${message.requestId}, type=$type")
                    return
                }
                when (type) {
                    ConvertStatus.READY -> activity.logger.debug("ready")
                    ConvertStatus.PROGRESS_MESSAGE -> {
                        val text = message.message
                        if (text != null) {
                            activity.logger.debug(text)
                            activity.viewModel.setProgressText(text)
                        }
                    }
                    ConvertStatus.APPEND_DEBUG_MESSAGE -> {
                        val text = message.message
                        if (text != null) {
                            activity.logger.debug(text)
                            // update retries the copy until its compare-and-set succeeds, so
                            // concurrent appends are not lost; each line ends with a newline, e.g.
                            // "a\n" plus "b" gives "a\nb\n".
                            activity.viewModel.uiStateFlow.update {
                                it.copy(
                                    debugMessage = it.debugMessage + text + "\n"
                                )
                            }
                        }
                    }
                    ConvertStatus.COMPLETED -> {
                        val emptyArray = message.outputFileUri
                        // Completed sets status 3, while a failed cut sets status 2.
                        viewModelUpdateStatus(activity, 3)
                        activity.logger.debug("completed: outputFileUri[$emptyArray], completedCount[${Preferences.completedCount}]")
                        // The output URI and the completed text are stored before the survey check
                        // below, so its early return never skips them.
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
                        // The survey needs at least three completions and must not have been shown
                        // before; e.g. completedCount 2 returns here, while 3 with surveyShown
                        // false continues; this method only reads completedCount and never changes
                        // it.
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
                            // setMargins and setPadding take pixels, so these spacings change in
                            // apparent size with screen density.
                            setMargins(0, 32, 0, 16)
                        }
                        ratingBar.layoutParams = layoutParams
                        val dialogLayout = LinearLayout(activity).apply {
                            orientation = LinearLayout.VERTICAL
                            setPadding(50, 40, 50, 10)
                            addView(ratingBar)
                        }
                        // show() returns at once; a later tap either runs surveyDialog.submit with
                        // the chosen rating or, through the null listener, just dismisses.
                        AlertDialog.Builder(activity)
                            .setTitle(R.string.dialog_title_survey)
                            .setView(dialogLayout)
                            .setPositiveButton(R.string.dialog_btn_submit) { _, _ ->
                                surveyDialog.submit(ratingBar)
                            }
                            .setNegativeButton(R.string.dialog_btn_later, null)
                            .show()
                        // The flag is set as soon as the dialog is displayed, so this check will
                        // not offer it again whether the user submits, postpones or dismisses it.
                        Preferences.surveyShown = true
                    }
                    ConvertStatus.FAILED_TO_GET_VIDEO_INFO -> {
                        val errorMessage = activity.getString(R.string.convert_error_message)
                        // The activity is finished only from the OK button, and this case leaves
                        // the status unchanged.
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
                    ConvertStatus.FAILED_CONVERT -> {
                        viewModelUpdateStatus(activity, 2)
                    }
                }
            }
            5 -> {
                // Going through Number accepts either an Int or a Long emission, e.g. Int 1500
                // becomes 1500L.
                val position = (value as Number).toLong()
                val activity = downstream as VideoEditActivity
                activity.logger.debug("seekUpdateEvents: $position")
                val player = activity.playerView?.player
                // Without a player the seek offset is not updated either, so the view model's
                // offset stays matched to the player.
                if (player == null) {
                    activity.logger.warn("player is null")
                    return
                }
                player.seekTo(position)
                activity.editViewModel.setSeekOffset(position)
            }

            6 -> {
                val isPremium = value as Boolean
                val fragment = downstream as SettingsFragment

                fragment.logger.info("isPremium: $isPremium")

                val promptPreference = fragment.promptPreference
                if (isPremium) {
                    // requireContext throws IllegalStateException if the fragment is detached; a
                    // null promptPreference skips the summary update, while the flag is still
                    // logged.
                    promptPreference?.summary = fragment.requireContext().getString(R.string.settings_prompt_summary_premium)
                } else {
                    promptPreference?.summary = fragment.requireContext().getString(R.string.settings_prompt_summary)
                }

            }

        }
    }

    /**
     * Replaces only the status field of the current UI state, and copy keeps the progress text,
     * debug text and output URI.
     */
    private fun viewModelUpdateStatus(
        activity: ConvertActivity,
        status:Int
    ) {
        activity.viewModel.uiStateFlow.update { uiState0 -> uiState0.copy(status = status) }
    }

}
