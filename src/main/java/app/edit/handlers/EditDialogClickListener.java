/*
 * Maps a dialog button click on the edit screen to one action, chosen by the kind given at
 * construction. The clicked button index is ignored. Kinds 1 and 3 finish without setting a
 * result, kind 2 opens the app's details screen in system settings, and kind 0 only writes a debug
 * log.
 */
package app.edit.handlers;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import jp.quasatro.videocutter.edit.VideoEditActivity;

public final class EditDialogClickListener implements DialogInterface.OnClickListener {
    public final VideoEditActivity activity;
    public final int kind;

    public EditDialogClickListener(final VideoEditActivity activity, final int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        final VideoEditActivity activity = this.activity;
        switch (kind) {
            // Kind 4 and unknown kinds release the player, then report RESULT_OK before
            // finishing.
            case 4:
            default:
                activity.releasePlayer();
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;
            case 3:
                // Unlike kind 4, no result is set and the player is not released, so the caller
                // receives the default RESULT_CANCELED unless a result was set earlier.
                activity.finish();
                break;
            case 2:
                // The package: Uri points the settings screen at this app. The edit screen is not
                // finished, so the user returns to it.
                activity.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + activity.getPackageName())));
                break;
            case 1:
                activity.finish();
                break;
            case 0:
                activity.getLogger().debug("OK");
                break;
        }
    }
}
