package app.util

import androidx.preference.PreferenceManager
import appcontext.AppContextHolder

/** The app's settings and counters, kept in the default SharedPreferences. */
object Preferences {

    private val preferences
        get() = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.appRef!!.get()!!)

    /** How many cuts have completed. */
    var completedCount: Int
        get() = preferences.getInt("completedCount", 0)
        set(value) = preferences.edit().putInt("completedCount", value).apply()
}
