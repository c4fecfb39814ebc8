/*
 * Mirrors one Boolean from SharedPreferences into Compose state. The value is read once when the
 * state is remembered. A change listener, registered for as long as the composable stays in
 * composition, writes each later change of that key into the state.
 */
package state

import android.content.SharedPreferences
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/** A boolean preference as Compose state; it follows later changes of the preference. */
@Composable
fun rememberBooleanPreference(preferences: SharedPreferences, key: String, defaultValue: Boolean): State<Boolean> {
    val state = remember(preferences, key) { mutableStateOf(preferences.getBoolean(key, defaultValue)) }
    DisposableEffect(preferences, key) {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { changed, changedKey ->
            if (changedKey == key) state.value = changed.getBoolean(key, defaultValue)
        }
        preferences.registerOnSharedPreferenceChangeListener(listener)
        // SharedPreferences holds its listeners only weakly. The onDispose lambda keeps a
        // reference to this one, so it stays alive until it is removed.
        onDispose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }
    return state
}
