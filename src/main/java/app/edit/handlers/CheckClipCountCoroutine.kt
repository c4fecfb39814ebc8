/*
 * Checks, as a coroutine body, that the edit screen's media loaded and has enough keyframes. If
 * loading fails, it shows an OK dialog whose button runs VideoEditTask kind 12, and stops there.
 * Otherwise the keyframe count in the view model's UI state picks the outcome: one or fewer shows
 * a toast and finishes the activity, exactly two opens an OK/Cancel dialog, and three or more does
 * nothing.
 */
package app.edit.handlers

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.main.ui.UiUtils
import app.media.PermissionDialogListener
import jp.quasatro.videocutter.R
import jp.quasatro.videocutter.edit.VideoEditActivity
import kotlinx.coroutines.CoroutineScope

class CheckClipCountCoroutine(val activity: VideoEditActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val loaded = activity.viewModel.loadMediaInfo()
        if (!loaded) {
            val message = activity.getString(R.string.msg_edit_load_failed)
            val onOk = VideoEditTask(activity, 12)
            val builder = AlertDialog.Builder(activity)
            UiUtils.configureDialogBuilder(builder)
            builder.setMessage(message)
            builder.setPositiveButton(android.R.string.ok, PermissionDialogListener(onOk, 0))
            builder.show()
            return
        }

        val keyframeInfo = activity.viewModel.uiState.value.keyFrames
        val keyframes = keyframeInfo?.keyTimes
        // A null keyFrames or null keyTimes list counts as zero clips.
        val size = keyframes?.size ?: 0
        // For example, a single keyframe gives size 1, so the toast shows 1 and finish() runs.
        // There is no return, but the size == 2 check below cannot match then.
        if (size <= 1) {
            Toast.makeText(activity, activity.getString(R.string.msg_edit_too_few_keyframes, size), Toast.LENGTH_LONG).show()
            activity.finish()
        }

        if (size == 2) {
            val builder = AlertDialog.Builder(activity)
            builder.setIcon(R.mipmap.ic_launcher)
            builder.setTitle(R.string.app_name)
            builder.setMessage(activity.getString(R.string.msg_edit_two_keyframes, size))
            // OK and Cancel share EditDialogClickListener and are told apart only by kind 0 and 1.
            builder.setPositiveButton(android.R.string.ok, EditDialogClickListener(activity, 0))
            builder.setNegativeButton(android.R.string.cancel, EditDialogClickListener(activity, 1))
            builder.show()
        }
    }
}
