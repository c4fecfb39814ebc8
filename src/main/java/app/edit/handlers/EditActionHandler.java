/*
 * Adapts one VideoEditActivity to three one-argument callbacks, chosen by kind. Kind 0 shows the
 * storage-permission rationale dialog for a PermissionRequest. Kind 1 stores the PlayerView it
 * receives. Any other kind either fills a RelativeLayout with an adaptive banner AdView or hides
 * it. Each branch casts the argument to the type its kind expects, so passing the wrong type for a
 * kind fails with ClassCastException, and every branch that returns yields Unit.
 */
package app.edit.handlers;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.internal.measurement.i1_2;
import jp.quasatro.videocutter.R;

import jp.quasatro.videocutter.edit.VideoEditActivity;

/**
 * kind picks the branch of invoke and is fixed at construction; EditTask creates kind 0 as the
 * rationale callback of its storage permission request.
 */
public final class EditActionHandler implements Function1 {
    public final int kind;
    public final VideoEditActivity activity;

    public EditActionHandler(VideoEditActivity videoEditActivity, int kind) {
        this.kind = kind;
        this.activity = videoEditActivity;
    }

    @Override
    public final Object invoke(Object arg) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        VideoEditActivity videoEditActivity = this.activity;
        switch (this.kind) {
            case 0:
                permissions.dispatcher.PermissionRequest request = (permissions.dispatcher.PermissionRequest) arg;
                Intrinsics.checkNotNullParameter(request, "request");
                videoEditActivity.getLogger().info("rationale storage permission");
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(videoEditActivity);
                dialogBuilder.setIcon(R.mipmap.ic_launcher);
                dialogBuilder.setTitle(R.string.app_name);
                dialogBuilder.setMessage(R.string.msg_permission_storage_rationale);
                // The OK and Cancel buttons each get their own WeakRefClickListener around the
                // same request, told apart by 0 and 1.
                dialogBuilder.setPositiveButton(android.R.string.ok, new WeakRefClickListener(request, 0)).setNegativeButton(android.R.string.cancel, new WeakRefClickListener(request, 1)).show();
                return unit;
            case 1:
                androidx.media3.ui.PlayerView playerView = (androidx.media3.ui.PlayerView) arg;
                Intrinsics.checkNotNullParameter(playerView, "playerView");
                // EditGestureListener reads this field on long press, so long presses do nothing
                // until this callback has run.
                videoEditActivity.playerView = playerView;
                return unit;
            default:
                RelativeLayout relativeLayout = (RelativeLayout) arg;
                Intrinsics.checkNotNullParameter(relativeLayout, "adView");
                i1_2 adDelegate = videoEditActivity.mAdDelegate;
                // throwUninitializedPropertyAccessException always throws, so the throw null after
                // it is never reached; an unset mAdDelegate ends the callback with an exception.
                if (adDelegate == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdDelegate");
                    throw null;
                } else if (!adDelegate.q()) {
                    // When q() returns false, the container is collapsed with GONE and no AdView
                    // is created.
                    relativeLayout.setVisibility(View.GONE);
                } else {
                    com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(videoEditActivity);
                    adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                    float density = videoEditActivity.getResources().getDisplayMetrics().density;
                    float width = (float) relativeLayout.getWidth();
                    // A width of 0 means the container has not been measured yet, so 320 dp is
                    // assumed; at density 2.0 that is 640 px, which the division below turns back
                    // into 320.
                    if (width == 0.0f) {
                        width = density * 320.0f;
                    }
                    // Converts pixels to dp for the adaptive size call, truncating: a 1080 px wide
                    // container at density 2.625 gives 411 dp.
                    int adWidth = (int) (width / density);
                    com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(videoEditActivity, adWidth);
                    adView.setAdSize(adSize);
                    Resources resources = videoEditActivity.getResources();
                    // The height is 90 dp in pixels, for example 180 px at density 2.0; if
                    // getResources() returned null it falls back to 90 raw pixels.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int) (resources != null ? 90.0f * resources.getDisplayMetrics().density : 90.0f));
                    layoutParams.addRule(13);
                    relativeLayout.addView(adView, layoutParams);
                    // The AdView is already attached to the container when it is handed to
                    // adDelegate.p.
                    adDelegate.p(videoEditActivity, adView);
                }
                return unit;
        }
    }
}
