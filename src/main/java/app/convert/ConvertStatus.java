/*
 * Six conversion states: ready, a progress or debug message, completed, or one of two failures.
 */
package app.convert;

public enum ConvertStatus {
    READY,
    PROGRESS_MESSAGE,
    APPEND_DEBUG_MESSAGE,
    COMPLETED,
    FAILED_TO_GET_VIDEO_INFO,
    FAILED_CONVERT,
}
