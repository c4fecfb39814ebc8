// The compiled callers' name of EditTask's two-state form (kind 3: hide the main screen, show the intro).
package app.edit.handlers

typealias ScreenStateAction = EditTask
