/*
 * Receives activity results for MainActivity, with the int id choosing how the single argument is
 * read. Id 0 takes an ActivityResult and, when the activity was started from a gallery, returns
 * the result's URI to that caller and finishes. Any other id takes a URI, which may be null, and
 * opens it in the activity.
 */
package app.main.ui;

import android.content.Intent;
import android.net.Uri;

import checks.Intrinsics;

import jp.quasatro.videocutter.main.MainActivity;

import log.Logger;

import result.ActivityResult;
import result.ResultCallback;

public final class ActivityResultCallback implements ResultCallback {
    public final int id;
    public final MainActivity activity;

    public ActivityResultCallback(MainActivity activity, int i) {
        id = i;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object p0) {
        MainActivity activity = this.activity;
        switch (this.id) {
            case 0:
                {
                    ActivityResult activityResult = (ActivityResult) p0;
                    Intrinsics.checkNotNullParameter(activityResult, "it");
                    Intent resultIntent = activityResult.data;
                    // Null when the result carries no intent, so both the log and the check below
                    // see null.
                    Uri data;
                    if (resultIntent != null) {
                        data = resultIntent.getData();
                    } else {
                        data = null;
                    }
                    Logger logger = activity.getLogger();
                    int resultCode = activityResult.resultCode;
                    logger.debug("resultCode[" + resultCode + "], dataUri[" + data + "], mRunFromGallery[" + activity.mRunFromGallery + "]");
                    // When launched from a gallery, hand the edited video back to the caller.
                    if (activity.mRunFromGallery) {
                        // -1 is Activity.RESULT_OK; a cancelled result or a missing URI sets no
                        // result.
                        if (resultCode == -1 && data != null) {
                            Intent intent = new Intent();
                            activity.getLogger().debug("data: [" + data + "]");
                            intent.setData(data);
                            // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the
                            // caller read the returned URI.
                            intent.addFlags(1);
                            activity.setResult(-1, intent);
                        }
                        // Finishes whether or not a result was set; when not run from a gallery
                        // the activity stays open.
                        activity.finish();
                    }
                    return;
                }
            default:
                {
                    Uri uri = (Uri) p0;
                    // A null URI is ignored and nothing is logged.
                    if (uri != null) {
                        activity.getLogger().debug("data uri[" + uri + "]");
                        activity.openVideo(uri);
                    }
                    return;
                }
        }
    }
}
