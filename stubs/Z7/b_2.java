// Adapter: the compiled-form name Z7.b_2 hands on to the app's rememberBooleanPreference, which
// Kotlin code outside a composable cannot call with an explicit composer.
package Z7;

import android.content.SharedPreferences;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import state.BooleanPreferenceKt;

public final class b_2 {
    private b_2() {
    }

    /** rememberBooleanPreference(preferences, key, defaultValue) */
    public static State w(SharedPreferences preferences, String key, boolean defaultValue, Composer composer) {
        return BooleanPreferenceKt.rememberBooleanPreference(preferences, key, defaultValue, composer, 0);
    }
}
