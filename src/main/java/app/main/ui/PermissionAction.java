/*
 * Turns MainActivity actions into no-argument callbacks, with the int id choosing the action. Id 3
 * starts the video pick. On Android 9 and lower it launches a storage permission request whose
 * denied, never-ask and granted results are again PermissionAction instances with ids 0, 1 and 2,
 * and whose rationale is RationaleOrAdAction id 0. Id 4 opens settings and any other id opens the
 * about screen.
 */
package app.main.ui;

import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;

import app.edit.handlers.DialogClickListener;
import jp.quasatro.videocutter.R;

import kotlin.jvm.functions.Function0;

import jp.quasatro.videocutter.about.AboutActivity;
import jp.quasatro.videocutter.main.MainActivity;
import jp.quasatro.videocutter.settings.SettingsActivity;

import permissions.dispatcher.ktx.ActivityExtensionsKt;

public final class PermissionAction implements Function0 {
    public final int id;
    public final MainActivity activity;

    public PermissionAction(MainActivity activity, int i) {
        id = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        MainActivity activity = this.activity;
        Object instance = Unit.INSTANCE;
        switch (this.id) {
            case 0:
                {
                    // Denied: logs a warning and shows a short toast; no further request is made
                    // from here.
                    activity.getLogger().warn("External storage permission denied");
                    Toast.makeText(activity, "permission denied", Toast.LENGTH_SHORT).show();
                    return instance;
                }
            case 1:
                {
                    activity.getLogger().warn("External storage permission denied (never ask)");
                    // Never ask again: the dialog cannot be dismissed with back or an outside tap,
                    // so the OK button, handled by DialogClickListener id 1, is the way out.
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setIcon(R.mipmap.ic_launcher);
                    builder.setTitle(R.string.app_name);
                    builder.setMessage(R.string.msg_permission_storage_never_ask);
                    builder.setCancelable(false);
                    builder.setPositiveButton(android.R.string.ok, new DialogClickListener(1, activity));
                    builder.show();
                    return instance;
                }
            case 2:
                {
                    // Granted: goes straight to the video picker.
                    activity.pickVideo();
                    return instance;
                }
            case 3:
                {
                    int sdkInt = Build.VERSION.SDK_INT;
                    // Storage permission is only requested up to Android 9.
                    if (sdkInt <= 28) {
                        // Example: on API 28 the request below runs and the picker opens only
                        // through id 2; on API 29 or higher pickVideo is called at once with no
                        // request.
                        String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
                        RationaleOrAdAction onRationale = new RationaleOrAdAction(activity, 0);
                        PermissionAction onDenied = new PermissionAction(activity, 0);
                        PermissionAction onNeverAsk = new PermissionAction(activity, 1);
                        PermissionAction onGranted = new PermissionAction(activity, 2);
                        // A new request is built and launched on each call; its outcome arrives
                        // through the callbacks above, not through a return value.
                        ActivityExtensionsKt.constructPermissionsRequest(activity, permissions, onRationale, onDenied, onNeverAsk, onGranted).launch();
                    } else {
                        activity.pickVideo();
                    }
                    return instance;
                }
            case 4:
                {
                    activity.startActivity(new Intent(activity, SettingsActivity.class));
                    return instance;
                }
            default:
                {
                    // Any id other than 0 to 4 opens the about screen.
                    activity.startActivity(new Intent(activity, AboutActivity.class));
                    return instance;
                }
        }
    }
}
