package logging;

import C7.l;

import I7.d_2;

import app.util.BooleanPreference;

public final class DebugMode {
  
  public static final d_2[] props;
  
  public static final DebugMode INSTANCE;
  
  public static final BooleanPreference value$delegate;
  
  static {
    l reference = new l(DebugMode.class, "debugMode", "getDebugMode()Z", 0);
    props = new d_2[] {reference};
    INSTANCE = new DebugMode();
    value$delegate = new BooleanPreference(Boolean.FALSE, "DEBUG_MODE");
  }
  
  /**
   * The preference, keyed "DEBUG_MODE" and defaulting to false, is queried on every call, not
   * cached here.
   */
  public static boolean isDebugMode() {
    return ((Boolean) value$delegate.getValue(props[0])).booleanValue();
  }

  public static boolean isEnabled() {
    return isDebugMode();
  }
}
