/*
 * Serves two activity callbacks through one one-argument function. Given a context, it reads the
 * output URI from the view model's current UI state and, if there is one, opens it in a video
 * viewer after granting read access to each app that can handle it. Given a RelativeLayout, it
 * either hides the layout or adds a medium-rectangle ad view to it, depending on the activity's ad
 * delegate, which must already be set.
 */
package app.convert;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.internal.measurement.i1_2;

import java.util.List;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import jp.quasatro.videocutter.convert.ConvertActivity;
import kotlin.Unit;

// kind 0 opens the converted video in a viewer app, otherwise fills the ad container
public final class ConvertActivityLambda implements Function1 {

    public final int kind;

    public final ConvertActivity activity;

    public ConvertActivityLambda(ConvertActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object arg) {
        // This stays null when the state holds no output URI, which leads to the toast instead of
        // an intent.
        Uri fileUri = null;
        ConvertActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                Context context = (Context) arg;
                Intrinsics.checkNotNullParameter(context, "context");
                String outputFileUri = activity.getViewModel().uiState.getValue().outputFileUri;
                if (outputFileUri != null) {
                    fileUri = Uri.parse(outputFileUri);
                }
                if (fileUri == null) {
                    Toast.makeText(context, "no output file", Toast.LENGTH_SHORT).show();
                } else {
                    activity.getLogger().log("uri: " + fileUri);
                    Intent intent = new Intent("android.intent.action.VIEW", fileUri);
                    intent.setDataAndType(fileUri, "video/*");
                    List<ResolveInfo> resolveInfoList = context.getPackageManager()
                        .queryIntentActivities(intent, 65536);
                    Intrinsics.checkNotNullExpressionValue(resolveInfoList, "queryIntentActivities(...)");
                    // Each resolved package gets read permission on the URI before the activity
                    // starts, since which app will handle it is not known here; an empty list
                    // grants nothing, and the activity is still started.
                    for (ResolveInfo info : resolveInfoList) {
                        context.grantUriPermission(
                            info.activityInfo.packageName,
                            fileUri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    activity.startActivity(intent);
                }
                return Unit.INSTANCE;
            }
            default: {
                RelativeLayout adView = (RelativeLayout) arg;
                Intrinsics.checkNotNullParameter(adView, "adView");
                i1_2 delegate = activity.mAdDelegate;
                // mAdDelegate is a late-initialized property; reading it before it is assigned
                // throws UninitializedPropertyAccessException instead of continuing with null.
                if (delegate == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdDelegate");
                    throw null;
                }
                if (!delegate.q()) {
                    adView.setVisibility(View.GONE);
                } else {
                    AdView ad = new AdView(activity);
                    ad.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                    AdSize adSize = AdSize.MEDIUM_RECTANGLE;
                    ad.setAdSize(adSize);
                    // The 250 dp ad height is converted to pixels and truncated: a density of 2.75
                    // gives 687 px, and missing resources fall back to density 1, giving 250 px.
                    float heightDp = 250.0F;
                    Resources resources = activity.getResources();
                    float screenDensity = 1.0F;
                    if (resources != null) {
                        screenDensity = resources.getDisplayMetrics().density;
                    }
                    int dpHeight = (int) (heightDp * screenDensity);
                    RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, dpHeight);
                    adViewLayoutParams.addRule(13);
                    adView.addView(ad, adViewLayoutParams);
                    // delegate.p runs only after the ad view has been added to the container.
                    delegate.p(activity, ad);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
