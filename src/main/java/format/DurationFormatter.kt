package format

import java.util.Locale

/** Milliseconds as a time text: "M:SS.mmm", or "H:MM:SS.mmm" from one hour on. */
object DurationFormatter {
    fun format(ms: Long): String {
        val hours = ms / 3_600_000
        val minutes = ms / 60_000 % 60
        val seconds = ms / 1000 % 60
        return if (hours > 0) String.format(Locale.US, "%d:%02d:%02d.%03d", hours, minutes, seconds, ms % 1000)
        else String.format(Locale.US, "%d:%02d.%03d", minutes, seconds, ms % 1000)
    }
}
