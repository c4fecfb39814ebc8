/*
 * Receives activity results for the edit screen and handles them by kind. Kind 0 expects an
 * ActivityResult and forwards its data Uri as this screen's own result. Any other kind expects the
 * Boolean outcome of the POST_NOTIFICATIONS request. A refusal that may still be asked again
 * produces a long toast. A lasting refusal produces a dialog built from the app's icon, name and
 * notification-permission message.
 */
package app.edit.handlers;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;

import app.media.PermissionDialogListener;
import jp.quasatro.videocutter.R;
import jp.quasatro.videocutter.edit.VideoEditActivity;
import logging.TaggedLogger;

public final class EditResultHandler implements androidx.activity.result.ActivityResultCallback<Object> {
    public final VideoEditActivity activity;
    public final int kind;

    public EditResultHandler(VideoEditActivity videoEditActivity, int kind) {
        this.kind = kind;
        this.activity = videoEditActivity;
    }

    @Override
    public final void onActivityResult(Object output) {
        VideoEditActivity videoEditActivity = this.activity;
        switch (kind) {
            // On RESULT_OK, the returned data Uri becomes this activity's result. Any other
            // result code sets nothing, and the activity finishes in every case.
            case 0:
                // The cast requires output to be an ActivityResult; any other type throws
                // ClassCastException.
                androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) output;
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = new Intent();
                    TaggedLogger logger = videoEditActivity.getLogger();
                    StringBuilder builder = new StringBuilder("data: [");
                    Intent data = result.getData();
                    // The returned Intent may be null. Then both the logged value and the result
                    // Uri are null, but RESULT_OK is still set.
                    builder.append(data != null ? data.getData() : null);
                    builder.append(']');
                    logger.debug(builder.toString());
                    intent.setData(data != null ? data.getData() : null);
                    videoEditActivity.setResult(Activity.RESULT_OK, intent);
                }
                videoEditActivity.finish();
                break;
            default:
                // Unboxing requires output to be a non-null Boolean; a null throws
                // NullPointerException.
                boolean granted = ((Boolean) output).booleanValue();
                if (granted) {
                    videoEditActivity.getLogger().debug("POST_NOTIFICATION: 通知許可");
                } else {
                    videoEditActivity.getLogger().info("POST_NOTIFICATION: 通知許可しない");
                    // After a refusal, true means the system can still show the prompt again, so a
                    // toast is enough. False is taken as a refusal the user made permanent.
                    if (videoEditActivity.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
                        Toast.makeText(videoEditActivity, "通知を受け取るには許可が必要です", Toast.LENGTH_LONG).show();
                    } else {
                        videoEditActivity.getLogger().info("POST_NOTIFICATION: 通知許可しない(永続的)");
                        // Separate tasks give each button its own kind, so OK and Cancel produce
                        // different log lines.
                        VideoEditTask videoEditTask = new VideoEditTask(videoEditActivity, 2);
                        VideoEditTask videoEditTask2 = new VideoEditTask(videoEditActivity, 3);
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(videoEditActivity);
                        dialogBuilder.setIcon(R.mipmap.ic_launcher);
                        dialogBuilder.setTitle(R.string.app_name);
                        dialogBuilder.setMessage(R.string.msg_permission_notification);
                        // OK and Cancel run VideoEditTask kinds 2 and 3, which only log.
                        dialogBuilder.setPositiveButton(android.R.string.ok, new PermissionDialogListener(videoEditTask, 1)).setNegativeButton(android.R.string.cancel, new PermissionDialogListener(videoEditTask2, 2)).show();
                    }
                }
                break;
        }
    }
}
