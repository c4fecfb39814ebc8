// Join: the compiled-form name n7.c_2 is the app's PermissionDialogListener (a dialog button's
// listener that runs its callback).
package n7

typealias c_2 = app.media.PermissionDialogListener
