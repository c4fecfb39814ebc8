/*
 * Handles the result of loading an interstitial ad. A failure is logged with its code and message.
 * A loaded ad is logged and stored in the holder's field c, where other code holding the same i1_2
 * can reach it.
 */
package app.media;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.internal.measurement.i1_2;

import logging.FileLogger;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class InterstitialAdLoadCallback extends com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback {

    public final i1_2 interstitialHolder;

    public InterstitialAdLoadCallback(i1_2 interstitialHolder) {
        this.interstitialHolder = interstitialHolder;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        String errorCode = i1_2.b(this.interstitialHolder, adError);

        FileLogger.logErrorWithCaller("errorCode: " + errorCode + ", [" + adError.getMessage() + ']');
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        InterstitialAd ad = interstitialAd;
        Intrinsics.checkNotNullParameter(ad, "interstitialAd");
        FileLogger.infoWithCaller("ad loaded");
        // Runs only after the null check above, so c never receives null from this method.
        this.interstitialHolder.c = ad;
    }
}
