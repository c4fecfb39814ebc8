// The compiled callers' names of the main screen's actions: MainActivityAction is PermissionAction,
// MainActivityCallback is RationaleOrAdAction.
package app.main.ui

typealias MainActivityAction = PermissionAction

typealias MainActivityCallback = RationaleOrAdAction
