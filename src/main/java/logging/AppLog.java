package logging;

/** The edit screen's name for FileLogger's debug line with the caller's name. */
public final class AppLog {

  /** Written out, not a wrapper: FileLogger.getCallerName reads a fixed stack depth. */
  public static void log(String s) {
    if (DebugMode.isDebugMode()) {
      FileLogger.debug(FileLogger.getCallerName() + " : " + s);
    }
  }
}
