/*
 * Sends app log messages to logcat under one fixed tag and, while debug mode is on, appends them
 * to a log.txt file. The static entry points build the message, some of them prefixed with the
 * caller's simple class and method name from getCallerName. They log it to logcat at the matching
 * level, then pass it with an android.util.Log level number to writeLog on the shared INSTANCE.
 * writeLog opens the file on its first use in debug mode and keeps the stream in static fields for
 * later calls. It flushes at most about once a second.
 */
package logging;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class FileLogger {

  public static final FileLogger INSTANCE = new FileLogger();

  /**
   * Static, so every caller shares one open file; it is set together with stream on the first
   * write that finds a live Context, and reused afterwards.
   */
  public static BufferedOutputStream bufferedStream;

  public static OutputStream stream;

  /**
   * Must point at a live Context before any file can be opened; while it is unset or its Context
   * has been collected, writeLog opens no file.
   */
  public static WeakReference<Context> contextRef;

  /**
   * Time of the last flush; because it starts at zero, the first line written is flushed at once.
   */
  public static long lastFlushMillis;

  /**
   * SimpleDateFormat is not thread-safe, and this one is only used inside the synchronized
   * writeLog. The pattern holds a tab, so the timestamp alone fills two tab-separated columns.
   */
  public static final SimpleDateFormat dateFormat = new SimpleDateFormat(
      "yyyy/MM/dd\tHH:mm:ss.SSS",
      Locale.US
  );

  public static void debug(String msg) {
    Intrinsics.checkNotNullParameter(msg, "msg");

    boolean isDebug;
    DebugMode.INSTANCE.getClass();
    // Debug mode decides whether logcat always gets the message, and, inside writeLog, whether the
    // file gets it.
    isDebug = DebugMode.isDebugMode();

    if (!isDebug) {

      // Outside debug mode, debug output still goes to logcat on generic devices.
      if (!DeviceCheck.checked) {
        // The result is computed once and cached in DeviceCheck; both Build.DEVICE and Build.BRAND
        // must equal generic.
        DeviceCheck.isGenericDevice = false;
        if (Intrinsics.areEqual(Build.DEVICE, "generic")
            && Intrinsics.areEqual(Build.BRAND, "generic")) {
          DeviceCheck.isGenericDevice = true;
        }
        DeviceCheck.checked = true;
      }

      boolean isGeneric = DeviceCheck.isGenericDevice;

      if (isGeneric) {
        Log.d("LosslessVideoCutter", msg);
      }

    } else {

      Log.d("LosslessVideoCutter", msg);
    }

    // Called in both branches; writeLog drops the line itself when debug mode is off, so outside
    // debug mode nothing reaches the file.
    INSTANCE.writeLog(msg, 3);
  }

  public static void debugWithCaller(String s) {
    Intrinsics.checkNotNullParameter(s, "s");
    DebugMode.INSTANCE.getClass();
    // Outside debug mode nothing is logged at all, and getCallerName is never called.
    if (DebugMode.isDebugMode()) {
      String caller = getCallerName();
      StringBuilder sb = new StringBuilder();
      sb.append(caller);
      sb.append(" : ");
      sb.append(s);
      debug(sb.toString());
    }
  }

  /** debugWithCaller under ConvertWorker's name; not a wrapper, so the caller's name stays right. */
  public static void trace(String s) {
    if (DebugMode.isDebugMode()) {
      debug(getCallerName() + " : " + s);
    }
  }

  /** debugWithCaller under the edit screen's name; not a wrapper, for the same reason. */
  public static void log(String s) {
    if (DebugMode.isDebugMode()) {
      debug(getCallerName() + " : " + s);
    }
  }

  /** logThrowable under ConvertWorker's name; not a wrapper, for the same reason. */
  public static void printStackTrace(Throwable ex) {
    logError(getCallerName() + " : " + ex.getMessage(), ex);
  }

  public static final void logException(Exception e) {
    // Logcat gets the exception's message together with the throwable, but the file receives only
    // the stack-trace text, at ERROR level.
    Log.e("LosslessVideoCutter", e.getMessage(), e);
    FileLogger logger = INSTANCE;
    String stackTrace = Log.getStackTraceString(e);
    Intrinsics.checkNotNullExpressionValue(stackTrace, "getStackTraceString(...)");
    logger.writeLog(stackTrace, 6);
  }

  public static void logError(String msg, Throwable th) {
    Intrinsics.checkNotNullParameter(msg, "msg");
    Intrinsics.checkNotNullParameter(th, "th");
    Log.e("LosslessVideoCutter", msg, th);

    FileLogger logger = INSTANCE;

    // The message and the stack trace become two separate file entries, each with its own
    // timestamp and ERROR tag; the trace text carries its own line breaks.
    logger.writeLog(msg, 6);

    String stackTrace = Log.getStackTraceString(th);

    Intrinsics.checkNotNullExpressionValue(stackTrace, "getStackTraceString(...)");

    logger.writeLog(stackTrace, 6);
  }

  public static void logErrorWithCaller(String s) {
    Intrinsics.checkNotNullParameter(s, "s");
    String caller = getCallerName();
    StringBuilder sb = new StringBuilder();
    sb.append(caller);
    sb.append(" : ");
    sb.append(s);
    String fullMsg = sb.toString();
    Intrinsics.checkNotNullParameter(fullMsg, "msg");
    // Unlike debugWithCaller, this always reaches logcat; the file still only gets the line in
    // debug mode.
    Log.e("LosslessVideoCutter", fullMsg);
    INSTANCE.writeLog(fullMsg, 6);
  }

  public static void logThrowable(Throwable ex) {
    Intrinsics.checkNotNullParameter(ex, "ex");
    String caller = getCallerName();
    StringBuilder sb = new StringBuilder();
    sb.append(caller);
    sb.append(" : ");
    String errMsg = ex.getMessage();
    // A null exception message is appended as the text null after the caller prefix.
    sb.append(errMsg);
    String msg = sb.toString();
    logError(msg, ex);
  }

  /** Returns "SimpleClassName.methodName" of the stack frame at depth 4. */
  public static String getCallerName() {

    StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();

    // Index 4 counts from the top of the current thread's stack, so the result depends on how many
    // calls sit between the code being named and this line. Routing a call through one more helper
    // method names that helper instead. The stack must be at least five frames deep.
    StackTraceElement caller = stackTrace[4];

    String className = caller.getClassName();
    Intrinsics.checkNotNull(className);

    // Keeps only the text after the last dot, so class a.b.Player with method play yields
    // Player.play; a nested class keeps its $ suffix, and a name with no dot is used whole.
    int lastDot = className.lastIndexOf('.');

    if (lastDot != -1) {
      String substr = className.substring(lastDot + 1);
      Intrinsics.checkNotNullExpressionValue(substr, "substring(...)");
      className = substr;
    }

    String methodName = caller.getMethodName();

    StringBuilder sb = new StringBuilder();
    sb.append(className);
    sb.append('.');

    sb.append(methodName);
    return sb.toString();
  }

  public static void info(String msg) {

    Intrinsics.checkNotNullParameter(msg, "msg");

    // Info messages always go to logcat, whatever the debug mode.
    Log.i("LosslessVideoCutter", msg);

    INSTANCE.writeLog(msg, 4);
  }

  public static void infoWithCaller(String s) {
    Intrinsics.checkNotNullParameter(s, "s");
    String caller = getCallerName();
    StringBuilder sb = new StringBuilder();
    sb.append(caller);
    sb.append(" : ");
    sb.append(s);
    info(sb.toString());
  }

  /** Appends a timestamped line with the level tag to log.txt; only active in debug mode. */
  public synchronized void writeLog(String s, int type) {

    DebugMode.INSTANCE.getClass();

    // File output happens only in debug mode, and this check runs on every call.
    if (!DebugMode.isDebugMode()) {
      return;
    }

    // Any exception from opening or writing is caught and dropped, so a failed file write never
    // reaches the caller.
    try {
      // The file is opened once and kept open; later calls go straight to writing.
      if (stream == null || bufferedStream == null) {
        WeakReference<Context> ref = contextRef;
        if (ref != null && ref.get() != null) {
          ref = contextRef;
          Intrinsics.checkNotNull(ref);
          Context context = ref.get();

          File dir = null;
          if (context != null) {
            // Prefers the app's external files directory and creates it if needed; when that is
            // unavailable, it falls back to files under the app's data directory without creating
            // it.
            dir = context.getExternalFilesDir(null);
            if (dir == null) {
              dir = new File(context.getApplicationInfo().dataDir + "/files/");

            } else {

              dir.mkdirs();
            }

          }

          if (dir == null) {
            return;
          }

          String logFile = dir.getAbsolutePath() + "/log.txt";

          // Opened in append mode, so lines from earlier runs stay in log.txt.
          stream = new FileOutputStream(logFile, true);

          OutputStream s2 = stream;
          Intrinsics.checkNotNull(s2);
          bufferedStream = new BufferedOutputStream(s2);
        } else {
          stream = System.out;
        }
      }

      BufferedOutputStream bufferedStream = INSTANCE.bufferedStream;
      Intrinsics.checkNotNull(bufferedStream);

      SimpleDateFormat dateFormat2 = dateFormat;
      Date now = new Date();
      String format = dateFormat2.format(now);
      Intrinsics.checkNotNullExpressionValue(format, "format(...)");

      Charset charset = Charsets.UTF_8;
      byte[] timeBytes = format.getBytes(charset);
      Intrinsics.checkNotNullExpressionValue(timeBytes, "getBytes(...)");

      // Each entry is timestamp, tab, level tag, tab, message, newline; with the tab inside the
      // timestamp pattern, that gives four tab-separated fields.
      bufferedStream.write(timeBytes);

      bufferedStream = INSTANCE.bufferedStream;
      Intrinsics.checkNotNull(bufferedStream);

      String tab = "\t";
      byte[] tabBytes = tab.getBytes(charset);

      Intrinsics.checkNotNullExpressionValue(tabBytes, "getBytes(...)");
      bufferedStream.write(tabBytes);

      String typeStr;

      // Levels 3 to 6 match the android.util.Log DEBUG, INFO, WARN and ERROR constants. Any other
      // value writes no tag but still writes both tabs, leaving an empty level field.
      if (type != 3) {
        if (type != 4) {
          if (type != 5) {
            if (type == 6) {
              bufferedStream = INSTANCE.bufferedStream;
              Intrinsics.checkNotNull(bufferedStream);
              typeStr = "[ERROR]";
              byte[] errBytes = typeStr.getBytes(charset);
              Intrinsics.checkNotNullExpressionValue(errBytes, "getBytes(...)");
              bufferedStream.write(errBytes);
            }

          } else {

            bufferedStream = INSTANCE.bufferedStream;
            Intrinsics.checkNotNull(bufferedStream);

            typeStr = "[WARN]";
            byte[] warnBytes = typeStr.getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(warnBytes, "getBytes(...)");
            bufferedStream.write(warnBytes);
          }

        } else {

          bufferedStream = INSTANCE.bufferedStream;
          Intrinsics.checkNotNull(bufferedStream);

          typeStr = "[INFO]";
          byte[] infoBytes = typeStr.getBytes(charset);
          Intrinsics.checkNotNullExpressionValue(infoBytes, "getBytes(...)");
          bufferedStream.write(infoBytes);
        }

      } else {

        bufferedStream = INSTANCE.bufferedStream;
        Intrinsics.checkNotNull(bufferedStream);

        typeStr = "[DEBUG]";
        byte[] debugBytes = typeStr.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(debugBytes, "getBytes(...)");
        bufferedStream.write(debugBytes);
      }

      bufferedStream = INSTANCE.bufferedStream;
      Intrinsics.checkNotNull(bufferedStream);

      String tab2 = "\t";
      byte[] tab2Bytes = tab2.getBytes(charset);

      Intrinsics.checkNotNullExpressionValue(tab2Bytes, "getBytes(...)");
      bufferedStream.write(tab2Bytes);

      bufferedStream = INSTANCE.bufferedStream;
      Intrinsics.checkNotNull(bufferedStream);

      Charset utf8 = Charset.forName("UTF-8");
      Intrinsics.checkNotNullExpressionValue(utf8, "forName(...)");

      byte[] msgBytes = s.getBytes(utf8);
      Intrinsics.checkNotNullExpressionValue(msgBytes, "getBytes(...)");
      bufferedStream.write(msgBytes);

      bufferedStream = INSTANCE.bufferedStream;
      Intrinsics.checkNotNull(bufferedStream);

      String newLine = "\n";
      byte[] newLineBytes = newLine.getBytes(charset);
      Intrinsics.checkNotNullExpressionValue(newLineBytes, "getBytes(...)");
      bufferedStream.write(newLineBytes);

      long now2 = System.currentTimeMillis();

      // Flushes only when more than 1000 ms have passed since the last flush. With a flush at
      // 10000, a line at 10600 stays buffered, and a line at 11001 flushes both. Buffered lines
      // can be lost if the process dies before a later call flushes.
      if (now2 - lastFlushMillis > 1000L) {
        bufferedStream = INSTANCE.bufferedStream;
        Intrinsics.checkNotNull(bufferedStream);
        bufferedStream.flush();
        lastFlushMillis = now2;
      }

    } catch (Exception e) {
    }
  }

}
