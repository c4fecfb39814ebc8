/*
 * Receives the lifecycle events of a full-screen ad and turns each one into a single FileLogger
 * entry tagged with its caller. Dismissal, impression, showing and click are logged at debug
 * level, and a show failure at error level.
 */
package app.media;

import com.google.android.gms.internal.measurement.i1_2;

import logging.FileLogger;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Each callback only writes a log line. The error line joins the code from i1_2.b with the message
 * in brackets.
 */
public final class FullScreenAdCallback extends FullScreenContentCallback {

    /**
     * Passed with the error to i1_2.b, which supplies the code text for the failure log line.
     */
    public final i1_2 adHolder;

    public FullScreenAdCallback(i1_2 adHolder) {
        this.adHolder = adHolder;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        FileLogger.debugWithCaller("closed");
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        String errorCode = i1_2.b(this.adHolder, adError);

        // With code text 3 and message msg, the line reads "errorCode: 3, [msg]".
        FileLogger.logErrorWithCaller("errorCode: " + errorCode + ", [" + adError.getMessage() + ']');
    }

    @Override
    public final void onAdImpression() {
        FileLogger.debugWithCaller("loaded");
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        FileLogger.debugWithCaller("opened");
    }

    @Override
    public final void onAdClicked() {
        FileLogger.debugWithCaller("clicked");
    }
}
