package app.settings

/** Keys of the settings entries in res/xml/preferences.xml. */
object PreferenceKey {
    const val DIRECTORY_PREFERENCE = "DIRECTORY_PREFERENCE"
    const val CLEAR_DIRECTORY_PREFERENCE = "CLEAR_DIRECTORY_PREFERENCE"
    const val PROMPT_PREFERENCE = "PROMPT_PREFERENCE"
    const val ABOUT_PREFERENCE = "ABOUT_PREFERENCE"

    /** The debug switch; its key is that of Preferences.debugConfirmBilling, which it shows. */
    const val SWITCH_PREFERENCE = "DEBUG_CONFIRM_BILLING"
}
