// Adapter: the invented name prefs.Preferences is the app's preferences object, app.util.Preferences.
package prefs

typealias Preferences = app.util.Preferences
