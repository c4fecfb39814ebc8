/*
 * Handles two one-argument callbacks for MainActivity, chosen by id. Id 0 receives a permission
 * request and explains it in a dialog whose OK and Cancel buttons pass the request to
 * WeakRefClickListener with ids 2 and 3. Any other id receives a RelativeLayout and either hides
 * it or adds a medium-rectangle AdView to it, depending on the activity's ad delegate.
 */
package app.main.ui;

import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.internal.measurement.i1_2;

import kotlin.Unit;

import app.edit.handlers.WeakRefClickListener;
import jp.quasatro.videocutter.R;

import kotlin.jvm.functions.Function1;

import jp.quasatro.videocutter.main.MainActivity;

import permissions.dispatcher.PermissionRequest;

public final class RationaleOrAdAction implements Function1 {
    public final int id;
    public final MainActivity activity;

    public RationaleOrAdAction(MainActivity activity, int i) {
        id = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p0) {
        Object instance = Unit.INSTANCE;
        MainActivity activity = this.activity;
        switch (this.id) {
            case 0:
                {
                    PermissionRequest request = (PermissionRequest) p0;
                    // A null request makes the Kotlin check throw, with "request" in the message.
                    Intrinsics.checkNotNullParameter(request, "request");
                    activity.getLogger().info("rationale storage permission");
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setIcon(R.mipmap.ic_launcher);
                    builder.setTitle(R.string.app_name);
                    builder.setMessage(R.string.msg_permission_storage_rationale);
                    builder.setPositiveButton(android.R.string.ok, new WeakRefClickListener(request, 2))
                            .setNegativeButton(android.R.string.cancel, new WeakRefClickListener(request, 3)).show();
                    return instance;
                }
            default:
                {
                    RelativeLayout layout = (RelativeLayout) p0;
                    Intrinsics.checkNotNullParameter(layout, "adView");
                    i1_2 adDelegate = activity.mAdDelegate;
                    // The delegate is a late-initialised property: reading it before it is set
                    // throws UninitializedPropertyAccessException, so the throw null after that
                    // call is never reached.
                    if (adDelegate == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mAdDelegate");
                        throw null;
                    }
                    // When q() returns false the container is set GONE, so it takes no layout
                    // space and no ad view is made.
                    if (!adDelegate.q()) {
                        layout.setVisibility(View.GONE);
                    } else {
                        AdView adView = new AdView(activity);
                        adView.setAdUnitId("YOUR_AD_UNIT_ID");
                        // MEDIUM_RECTANGLE is a 300 by 250 dp slot, which matches the 250 dp
                        // height below.
                        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                        // Ad height in dp, converted to pixels below.
                        float heightDp = 250;
                        Resources resources;
                        // The width wraps the ad, and the height is 250 times the display density,
                        // truncated to int. Example: density 2.75 gives 687.5, so 687 px; with no
                        // resources the raw 250 is used.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                (int) ((resources = activity.getResources()) != null
                                ? heightDp * resources.getDisplayMetrics().density : heightDp));
                        // Rule 13 is RelativeLayout.CENTER_IN_PARENT, which centres the ad in the
                        // container.
                        params.addRule(13);
                        layout.addView(adView, params);
                        // The view is attached to the layout before it is passed to p.
                        adDelegate.p(activity, adView);
                    }
                    return instance;
                }
        }
    }
}
