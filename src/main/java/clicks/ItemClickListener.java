package clicks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import jp.quasatro.videocutter.about.AboutActivity;
import jp.quasatro.videocutter.license.LicenseActivity;

/**
 * The About screen's two extra items: kind 0 opens the privacy policy page, any other kind the
 * open source licences (LicenseActivity).
 */
public final class ItemClickListener implements View.OnClickListener {
    public final AboutActivity activity;
    public final int kind;

    public ItemClickListener(AboutActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.videotools.example/privacy")));
                return;
            default:
                activity.startActivity(new Intent(activity, LicenseActivity.class));
                return;
        }
    }
}
