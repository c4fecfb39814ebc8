package app.edit.handlers;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import com.google.android.gms.internal.measurement.i1_2;

import jp.quasatro.videocutter.edit.VideoEditActivity;

/**
 * Runs one of three actions chosen by kind: 0 shows the storage permission rationale, 1 stores the
 * player view, any other value sets up the ad view.
 */
public final class EditActionHandler implements B7.c_2 {
    public final int kind;
    public final VideoEditActivity activity;

    public EditActionHandler(VideoEditActivity videoEditActivity, int kind) {
        this.kind = kind;
        this.activity = videoEditActivity;
    }

    @Override
    public final Object a(Object arg) {
        o7.o_2 unit = o7.o_2.a;
        VideoEditActivity videoEditActivity = this.activity;
        switch (this.kind) {
            case 0:
                d8.b_2 request = (d8.b_2) arg;
                int unset = VideoEditActivity.UNSET;
                C7.j_2.e(request, "request");
                videoEditActivity.getLogger().info("rationale storage permission");
                j.g_2 dialogBuilder = new j.g_2(videoEditActivity);
                dialogBuilder.a.c = 2131755008;
                dialogBuilder.b(2131951657);
                dialogBuilder.a(2131952036);
                // Both buttons hand the same request to the listener; the trailing number picks
                // the positive or negative action.
                dialogBuilder.setPositiveButton(android.R.string.ok, new WeakRefClickListener(request, 0)).setNegativeButton(android.R.string.cancel, new WeakRefClickListener(request, 1)).c();
                return unit;
            case 1:
                g3.D_2 playerView = (g3.D_2) arg;
                C7.j_2.e(playerView, "playerView");
                videoEditActivity.playerView = playerView;
                return unit;
            default:
                RelativeLayout relativeLayout = (RelativeLayout) arg;
                C7.j_2.e(relativeLayout, "adView");
                i1_2 adDelegate = videoEditActivity.adDelegate;
                // If the delegate was never set, this branch always throws instead of building an
                // ad.
                if (adDelegate == null) {
                    C7.j_2.j("mAdDelegate");
                    throw null;
                } else if (!adDelegate.q()) {
                    // 8 is View.GONE, so the container takes no space when no ad is shown.
                    relativeLayout.setVisibility(8);
                } else {
                    m4.g_2 adView = new m4.g_2(videoEditActivity);
                    adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                    float density = videoEditActivity.getResources().getDisplayMetrics().density;
                    float width = (float) relativeLayout.getWidth();
                    // A width of 0 means the container has not been laid out yet, so a 320 dp
                    // width is assumed.
                    if (width == 0.0f) {
                        width = density * 320.0f;
                    }
                    // Converts pixels to dp; for example 1080 px at density 2.625 gives 411 dp.
                    int adWidth = (int) (width / density);
                    m4.f_2 adSize = m4.f_2.i;
                    X4.e_2 unused = w4.d_2.b;
                    Context applicationContext = videoEditActivity.getApplicationContext();
                    if (applicationContext == null) {
                        applicationContext = videoEditActivity;
                    }
                    Resources appResources = applicationContext.getResources();
                    DisplayMetrics displayMetrics = appResources != null ? appResources.getDisplayMetrics() : null;
                    // -1 marks missing resources or metrics, which falls back to a fixed size.
                    int screenHeightDp = (displayMetrics == null || appResources.getConfiguration() == null) ? -1 : Math.round(((float) displayMetrics.heightPixels) / displayMetrics.density);
                    if (screenHeightDp == -1) {
                        adSize = m4.f_2.l;
                    } else {
                        // The height is capped at 90 dp and at 15% of the screen height. For
                        // example, an 838 dp screen gives min(90, 126) = 90.
                        int min = Math.min(90, Math.round(((float) screenHeightDp) * 0.15f));
                        int adHeight = Math.round(50.0f * (((float) adWidth) / 320.0f));
                        if (((float) adWidth) > 655.0f) {
                            adHeight = Math.round(90.0f * (((float) adWidth) / 728.0f));
                        } else if (((float) adWidth) > 632.0f) {
                            adHeight = 81;
                        } else if (((float) adWidth) > 526.0f) {
                            adHeight = Math.round(60.0f * (((float) adWidth) / 468.0f));
                        } else if (((float) adWidth) > 432.0f) {
                            adHeight = 68;
                        }
                        // The final height always falls between 50 and the cap. For example, 411
                        // dp gives round(50 × 411 / 320) = 64, which stays 64.
                        adSize = new m4.f_2(adWidth, Math.max(Math.min(adHeight, min), 50));
                    }
                    adSize.d = true;
                    adView.setAdSize(adSize);
                    Resources resources = videoEditActivity.getResources();
                    // A 90 dp height in pixels. Without resources, 90 is used as a raw pixel
                    // count.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, (int) (resources != null ? 90.0f * resources.getDisplayMetrics().density : 90.0f));
                    // 13 is RelativeLayout.CENTER_IN_PARENT.
                    layoutParams.addRule(13);
                    relativeLayout.addView(adView, layoutParams);
                    adDelegate.p(videoEditActivity, adView);
                }
                return unit;
        }
    }
}
