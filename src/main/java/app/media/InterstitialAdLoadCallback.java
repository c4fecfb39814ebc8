package app.media;

import com.google.android.gms.internal.measurement.i1_2;

import logging.FileLogger;

import m4.j_2;

public final class InterstitialAdLoadCallback extends x4.b_2 {

    public final i1_2 interstitialHolder;

    public InterstitialAdLoadCallback(i1_2 interstitialHolder) {
        this.interstitialHolder = interstitialHolder;
    }

    @Override
    public final void a(j_2 adError) {
        String errorCode = i1_2.b(this.interstitialHolder, adError);

        FileLogger.logErrorWithCaller("errorCode: " + errorCode + ", [" + ((String) adError.c) + ']');
    }

    /**
     * A successful load replaces whatever interstitialHolder.c held. A failed load only logs here.
     */
    @Override
    public final void b(Object interstitialAd) {
        x4.a_2 ad = (x4.a_2) interstitialAd;
        C7.j_2.e(ad, "interstitialAd");
        FileLogger.infoWithCaller("ad loaded");
        this.interstitialHolder.c = ad;
    }
}
