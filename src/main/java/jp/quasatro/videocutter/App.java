/*
 * Application subclass that, in onCreate, hands itself by weak reference to a context holder and
 * to the file logger, builds the billing manager with the lazily created tagged logger, then logs
 * startup timing measured from the class-initialization timestamp. onTerminate flushes and closes
 * the file logger's streams and clears both references even when closing throws. getBillingManager
 * works only after onCreate has assigned its field.
 */
package jp.quasatro.videocutter;

import strings.TimeFormat;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import startup.TagInitializer;

import markers.AppMarker;

import android.app.Application;

import java.io.BufferedOutputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

import logging.FileLogger;
import logging.TaggedLogger;

import billing.BillingManager;

import appcontext.AppContextHolder;

public final class App extends Application implements AppMarker {

    public BillingManager billingManager;
    public final EventBus eventBus = new EventBus();
    public static final int FLAG_NONE = 0;
    /**
     * Built on the first getValue() call; that one instance is shared by the billing manager,
     * onCreate and onTerminate.
     */
    public final Lazy logger = LazyKt.lazy(new TagInitializer(1));

    /**
     * Set when the class is initialized; onCreate reads it to compute elapsed startup time, then
     * moves it to the current time.
     */
    public static long startTime = System.currentTimeMillis();

    public final BillingManager getBillingManager() {
        BillingManager billingManager = this.billingManager;
        if (billingManager != null) {
            return billingManager;
        }
        // This call throws an uninitialized-property exception, so the null return is never
        // reached and any call before onCreate fails here.
        Intrinsics.throwUninitializedPropertyAccessException("billingManager");
        return null;
    }

    @Override
    public final EventBus getEventBus() {
        return eventBus;
    }

    @Override
    public final void onCreate() {
        AppContextHolder.appRef = new WeakReference<>(this);
        FileLogger fileLogger = FileLogger.INSTANCE;
        FileLogger.contextRef = new WeakReference<>(this);
        // Assigned before super.onCreate(); until this line getBillingManager throws.
        this.billingManager = new BillingManager(this, (TaggedLogger) logger.getValue());
        super.onCreate();
        TaggedLogger value = (TaggedLogger) logger.getValue();
        FileLogger.info(value.tag.concat("App.onCreate"));
        // Elapsed milliseconds since class initialization, e.g. startTime 1000 and now 1250 gives
        // 250; startTime is then reset so both log lines below share one base.
        long j = System.currentTimeMillis() - startTime;
        startTime = System.currentTimeMillis();
        ((TaggedLogger) logger.getValue()).logElapsed(TimeFormat.format(j, "startupseq[{elapsed}ms][", "ms] App#onCreate() start [").append(android.os.Process.myPid()).append(']').toString(), startTime);
        ((TaggedLogger) logger.getValue()).logElapsed("startupseq[{elapsed}ms][" + j + "ms] App#onCreate() done", startTime);
    }

    @Override // android.app.Application
    public final void onTerminate() {
        super.onTerminate();
        ((TaggedLogger) logger.getValue()).debug("onTerminate");
        try {
            BufferedOutputStream bufferedOutputStream = FileLogger.bufferedStream;
            if (bufferedOutputStream != null) {
                bufferedOutputStream.flush();
                OutputStream bufferedOutputStream2 = FileLogger.bufferedStream;
                Intrinsics.checkNotNull(bufferedOutputStream2);
                bufferedOutputStream2.close();
            }
            OutputStream stream = FileLogger.stream;
            if (stream != null) {
                stream.close();
            }
        } catch (Exception unused) {
            // Close failures are swallowed; the finally block still runs before returning.
            return;
        } finally {
            // Both references are nulled whether closing succeeded or threw.
            FileLogger.bufferedStream = null;
            FileLogger.stream = null;
        }
    }
}
