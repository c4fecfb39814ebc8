package app.media;

import com.google.android.gms.internal.measurement.i1_2;

import logging.FileLogger;

import m4.j_2;

/**
 * Each callback only writes a log line. The error line joins the code from i1_2.b with adError.c
 * in brackets.
 */
public final class FullScreenAdCallback extends m4.b_2 {

    public final i1_2 adHolder;

    public FullScreenAdCallback(i1_2 adHolder) {
        this.adHolder = adHolder;
    }

    @Override
    public final void a() {
        FileLogger.debugWithCaller("closed");
    }

    @Override
    public final void b(j_2 adError) {
        String errorCode = i1_2.b(this.adHolder, adError);

        FileLogger.logErrorWithCaller("errorCode: " + errorCode + ", [" + ((String) adError.c) + ']');
    }

    @Override
    public final void h() {
        FileLogger.debugWithCaller("loaded");
    }

    @Override
    public final void j() {
        FileLogger.debugWithCaller("opened");
    }

    @Override
    public final void z() {
        FileLogger.debugWithCaller("clicked");
    }
}
