package app.util

import androidx.preference.PreferenceManager
import appcontext.AppContextHolder

/** The app's own settings, kept in its default SharedPreferences. */
object Preferences {

    /** Whether ads may show (for a user without the remove-ads subscription). */
    val adPreference = BooleanPreference(true, "SHOW_ADS")

    var Onboarding by BooleanPreference(false, "ONBOARDING_DONE")

    var tutorialShown by BooleanPreference(false, "TUTORIAL_SHOWN")

    var surveyShown by BooleanPreference(false, "SURVEY_SHOWN")

    var debugConfirmBilling by BooleanPreference(false, "DEBUG_CONFIRM_BILLING")

    /** How many cuts have completed. */
    var completedCount: Int
        get() = preferences.getInt("COMPLETED_COUNT", 0)
        set(value) = preferences.edit().putInt("COMPLETED_COUNT", value).apply()

    private val preferences
        get() = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.appRef!!.get()!!)
}
