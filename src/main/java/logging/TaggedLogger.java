/*
 * Wraps FileLogger so each message starts with a fixed tag, then the caller name and " : ".
 * logElapsed is the only method that leaves out the caller name. Levels and debug-mode gating
 * follow the matching FileLogger calls.
 */
package logging;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class TaggedLogger {

  public final String tag;

  public TaggedLogger(String tag) {
    this.tag = tag;
  }

  public TaggedLogger() {
    this("");
  }

  public TaggedLogger(Class<?> cls) {
    // The class form uses the simple name plus ": ", so a message reads like Player: Player.play :
    // text; the no-argument form uses an empty tag.
    this(cls.getSimpleName() + ": ");
  }

  public final void debug(String s) {

    Intrinsics.checkNotNullParameter(s, "s");

    DebugMode.INSTANCE.getClass();
    boolean isDebug = DebugMode.isDebugMode();

    if (isDebug) {

      FileLogger.debug(tag + FileLogger.getCallerName() + " : " + s);
    }
  }

  public final void error(String s) {

    Intrinsics.checkNotNullParameter(s, "s");

    String fullMsg = tag + FileLogger.getCallerName() + " : " + s;

    Intrinsics.checkNotNullParameter(fullMsg, "msg");
    // error and warn write to logcat even outside debug mode; the file entry still depends on the
    // debug-mode check in writeLog.
    Log.e("LosslessVideoCutter", fullMsg);

    FileLogger.INSTANCE.writeLog(fullMsg, 6);
  }

  public final void logThrowable(Throwable e) {
    String prefix = tag + FileLogger.getCallerName() + " : ";
    String errMsg = e.getMessage();
    FileLogger.logError(prefix + errMsg, e);
  }

  /** logThrowable under the player listener's name. */
  public final void error(Throwable e) {
    FileLogger.logError(tag + FileLogger.getCallerName() + " : " + e.getMessage(), e);
  }

  /** debug under the convert and edit screens' name. */
  public final void log(String s) {
    if (DebugMode.isDebugMode()) {
      FileLogger.debug(tag + FileLogger.getCallerName() + " : " + s);
    }
  }

  public final void info(String s) {

    Intrinsics.checkNotNullParameter(s, "s");

    String fullMsg = tag + FileLogger.getCallerName() + " : " + s;

    FileLogger.info(fullMsg);
  }

  public final void logElapsed(String s, long startMillis) {

    Intrinsics.checkNotNullParameter(s, "s");

    // Replaces every {elapsed} with the milliseconds since startMillis. A start of 1000 and a
    // current time of 1250 turn "took {elapsed} ms" into "took 250 ms".
    String elapsed = "" + (System.currentTimeMillis() - startMillis);
    String msg = s.replace("{elapsed}", elapsed);

    FileLogger.info(tag.concat(msg));
  }

  public final void warn(String s) {

    Intrinsics.checkNotNullParameter(s, "s");

    String fullMsg = tag + FileLogger.getCallerName() + " : " + s;

    Intrinsics.checkNotNullParameter(fullMsg, "msg");
    Log.w("LosslessVideoCutter", fullMsg);

    FileLogger.INSTANCE.writeLog(fullMsg, 5);
  }
}
