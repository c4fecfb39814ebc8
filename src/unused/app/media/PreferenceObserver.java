/*
 * Effect body that, when invoked with its scope, registers a PreferenceChangeListener for one key,
 * default and state holder on the given SharedPreferences. It returns a Z_2 built from the
 * preferences and that listener.
 */
package app.media;

import B.Z_2;

import C7.j_2;

import N.F_2;
import N.Y_2;

import android.content.SharedPreferences;

public final class PreferenceObserver implements B7.c_2 {

    public final String preferenceKey;
    public final Y_2 stateHolder;
    public final boolean defaultValue;
    public final SharedPreferences preferences;

    public PreferenceObserver(
            SharedPreferences preferences,
            String preferenceKey,
            boolean defaultValue,
            Y_2 stateHolder
    ) {
        this.preferences = preferences;
        this.preferenceKey = preferenceKey;
        this.defaultValue = defaultValue;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object a(Object obj) {
        j_2.e((F_2)obj, "$this$DisposableEffect");
        Y_2 stateHolder = this.stateHolder;
        String key = this.preferenceKey;
        boolean defaultValue = this.defaultValue;

        PreferenceChangeListener listener = new PreferenceChangeListener(key, defaultValue, stateHolder);
        // Each call registers a new listener, so each invocation yields its own Z_2 carrying the
        // listener it added.
        this.preferences.registerOnSharedPreferenceChangeListener(listener);
        return new Z_2(1, this.preferences, listener);
    }
}
