/*
 * Delegates a Boolean property to the default SharedPreferences, reading and writing them anew on
 * each access and caching nothing.
 */
package app.util

import androidx.preference.PreferenceManager
import appcontext.AppContextHolder
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A Boolean kept in the app's default SharedPreferences under [key], read on every access. */
class BooleanPreference(val defaultValue: Boolean, val key: String) :
    ReadWriteProperty<Any?, Boolean> {

    /**
     * Throws if AppContextHolder.appRef is unset or its Application has been collected.
     */
    private val preferences
        get() = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.appRef!!.get()!!)

    val value: Boolean
        get() = preferences.getBoolean(key, defaultValue)

    fun getValue(property: KProperty<*>): Boolean = value

    override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
        // apply() updates memory at once, so the next read sees the new value, and writes to disk
        // asynchronously.
        preferences.edit().putBoolean(key, value).apply()
    }
}
