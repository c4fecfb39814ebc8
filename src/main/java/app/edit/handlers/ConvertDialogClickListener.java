/*
 * Launches the conversion screen for the range chosen in a dialog, then may schedule a follow-up
 * on the main thread. The intent carries the target Uri as its data, plus the start and end times
 * and the overwrite flag, and goes through the activity's result launcher.
 * AppConfig.interstitialMode then decides whether a PlayerOrAdRunnable of kind 1 is posted 500 ms
 * later: ordinal 0 draws a random number against the configured rate, ordinal 1 never posts,
 * ordinal 2 always posts, and any other ordinal throws.
 */
package app.edit.handlers;

import android.content.DialogInterface;
import android.content.Intent;

import app.ads.AdConfig;
import app.config.AppConfig;
import jp.quasatro.videocutter.convert.ConvertActivity;
import jp.quasatro.videocutter.edit.VideoEditActivity;

public final class ConvertDialogClickListener implements DialogInterface.OnClickListener {
    public final VideoEditActivity activity;
    /**
     * Range bounds in milliseconds, sent unchanged as the START_MS and END_MS extras.
     */
    public final long startMs;
    public final long endMs;

    public ConvertDialogClickListener(final VideoEditActivity activity, final long startMs, final long endMs) {
        super();
        this.activity = activity;
        this.startMs = startMs;
        this.endMs = endMs;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        final VideoEditActivity activity = this.activity;
        final Intent intent = new Intent(activity, ConvertActivity.class);
        intent.setData(activity.getEditViewModel().getTargetUri());
        intent.putExtra("START_MS", startMs);
        intent.putExtra("END_MS", endMs);
        intent.putExtra("OverWriteMode", activity.getEditViewModel().overWriteMode);
        activity.resultLauncher.launch(intent);
        final int ordinal = AppConfig.interstitialMode.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                return;
            }
            if (ordinal != 2) {
                throw new kotlin.NoWhenBranchMatchedException();
            }
        }
        else {
            // Math.random() lies in [0, 1), so a rate of 0.3 posts on about 30% of clicks, a rate
            // of 0 never posts, and a rate of 1 or more always posts.
            final double random = Math.random();
            final double rate = AdConfig.getInterstitialRate();
            activity.getLogger().debug("InterstitialAdRate[" + random + ", " + rate + "]");
            if (!(random < rate)) {
                return;
            }
        }
        // The post comes after launch() has been called, so the runnable fires 500 ms after the
        // conversion screen was requested.
        activity.mainHandler.postDelayed(new PlayerOrAdRunnable(activity, 1), 500L);
    }
}
