// Adapter: BooleanPreferences.rememberBooleanPreference hands on to the app's
// rememberBooleanPreference, which Kotlin code outside a composable cannot call with an explicit
// composer.
package state;

import android.content.SharedPreferences;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

public final class BooleanPreferences {
    private BooleanPreferences() {
    }

    public static State rememberBooleanPreference(SharedPreferences preferences, String key, boolean defaultValue, Composer composer) {
        return BooleanPreferenceKt.rememberBooleanPreference(preferences, key, defaultValue, composer, 0);
    }
}
