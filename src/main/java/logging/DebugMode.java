/*
 * Exposes the app-wide debug switch, read through a boolean preference stored under the key
 * DEBUG_MODE that defaults to false.
 */
package logging;

import kotlin.jvm.internal.PropertyReference1Impl;

import kotlin.reflect.KProperty;

import app.util.BooleanPreference;

public final class DebugMode {
  
  public static final KProperty[] props;
  
  public static final DebugMode INSTANCE;
  
  public static final BooleanPreference value$delegate;
  
  static {
    PropertyReference1Impl reference = new PropertyReference1Impl(DebugMode.class, "debugMode", "getDebugMode()Z", 0);
    props = new KProperty[] {reference};
    INSTANCE = new DebugMode();
    value$delegate = new BooleanPreference(Boolean.FALSE, "DEBUG_MODE");
  }
  
  public static boolean isDebugMode() {
    // Each call reads through the delegate using the property reference held in props; isEnabled
    // returns this same value.
    return ((Boolean) value$delegate.getValue(props[0])).booleanValue();
  }

  public static boolean isEnabled() {
    return isDebugMode();
  }
}
