// Adapter: the compiled-form name a7.d_2.g is the ad preference (app.util.Preferences.adPreference);
// its c is the key and b the default value.
package a7

import app.util.BooleanPreference
import app.util.Preferences

object d_2 {
    val g: BooleanPreference get() = Preferences.adPreference
}

val BooleanPreference.c: String get() = key

val BooleanPreference.b: Boolean get() = defaultValue
