/*
 * Three permission outcomes: granted, denied, or denied when no permission passes the rationale
 * check.
 */
package app.permission;

public enum PermissionState {
    GRANTED,
    DENIED,
    DENIED_AND_DISABLED,
}
