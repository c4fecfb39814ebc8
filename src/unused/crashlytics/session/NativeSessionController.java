package crashlytics.session;

import E6.h;

import W5.p_2;

import Z5.c_2;

import android.util.Log;

import f6.l0_2;

import java.util.concurrent.atomic.AtomicReference;

public final class NativeSessionController {
  public static final c_2 EMPTY_SESSION = new c_2();

  public final p_2 publisher;

  /**
   * Null means no component is set; every query then answers as if no session exists instead of
   * throwing.
   */
  public final AtomicReference<NativeSessionController> currentSession = new AtomicReference<>(null);

  public NativeSessionController(p_2 publisher) {
    this.publisher = publisher;
    // Registers this controller with the publisher at construction, before any call can reach it.
    publisher.a(new B2.a_2(9, this));
  }

  /**
   * Returns the session for the given id from the current component, or the empty session if no
   * component is set.
   */
  public c_2 getSession(String sessionId) {
    NativeSessionController session = currentSession.get();
    return session == null ? EMPTY_SESSION : session.getSession(sessionId);
  }

  /**
   * False when no component is set.
   */
  public boolean hasActiveSession() {
    NativeSessionController session = currentSession.get();
    return session != null && session.hasActiveSession();
  }

  /** Returns true if a component is set and it has a session with the session id. */
  public boolean hasSession(String sessionId) {
    NativeSessionController session = currentSession.get();
    return session != null && session.hasSession(sessionId);
  }

  /**
   * The open request is handed to the publisher as an h carrying id, timestamp and callback;
   * nothing is opened on this thread.
   */
  public void deferOpenSession(
      String sessionId,
      long timestamp,
      l0_2 callback
  ) {
    String message = c4.c_2.i("Deferring native open session: ", sessionId);
    if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
      Log.v("FirebaseCrashlytics", message, null);
    }
    publisher.a(
        new h(sessionId, timestamp, callback)
    );
  }

}
