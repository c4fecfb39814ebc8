/*
 * Loads metadata for a media URI on the IO dispatcher, then shows either an error dialog or a
 * dialog that lists that metadata. When the loader returns null, it builds a separate AlertDialog
 * with the shared configuration and stops there. Otherwise it fills the injected builder with an
 * icon, a title and a multi-line text built in a StringBuilder, with sizes and bitrates scaled to
 * decimal units. show suspends, so it must be called from a coroutine.
 */
package app.speedtest.dialog

import android.content.Context
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import app.media.MediaMetadataLoader
import app.media.PermissionDialogListener
import app.main.ui.UiUtils
import jp.quasatro.videocutter.R
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SpeedTestInfoDialog(
    private val context: Context,
    private val uri: Uri,
    private val dialogBuilder: AlertDialog.Builder
) {
    suspend fun show() {
        // The loader runs on the IO dispatcher so its media reads stay off the calling thread.
        val metaData = withContext(Dispatchers.IO) {
            MediaMetadataLoader(context, uri).load()
        }

        // A null result takes the error path, which uses a fresh builder instead of dialogBuilder,
        // and the return keeps the info dialog from also being built.
        if (metaData == null) {
            val errorText = context.getString(R.string.ui_errmediametadata)
            val materialDialog = AlertDialog.Builder(context)
            UiUtils.configureDialogBuilder(materialDialog)
            // Dialog message
            materialDialog.setMessage(errorText)
            materialDialog.setPositiveButton(android.R.string.ok, PermissionDialogListener(null, 0))
            materialDialog.show()
            return
        }

        // Dialog icon resource, then title
        dialogBuilder.setIcon(R.drawable.ic_info_outline_black_24dp)
        dialogBuilder.setTitle(R.string.td_mediainfo)

        // Each entry ends with a newline, and missing title, size or MIME type values print as
        // "unknown".
        val content = StringBuilder().apply {
            append(uri.toString()).append("\n")
            metaData.title?.let {
                append("${context.getString(R.string.tm_mediainfo_filetitle)}: $it\n")
            } ?: append("${context.getString(R.string.tm_mediainfo_filetitle)}: unknown\n")

            append("${context.getString(R.string.tm_mediainfo_filesize)}: ")
            metaData.fileSize?.let {
                // Units are powers of 1000, and the two decimals are truncated, not rounded. For
                // example, 2,345,678 bytes gives 2 and 345678/10000 = 34, so "2.34 MB". For
                // 1,050,000 bytes the hundredths are 5, which pads to "1.05 MB".
                val fileSize = when {
                    it >= 1000 * 1000 -> {
                        val megabytes = it / (1000 * 1000)
                        val hundredths = (it % (1000 * 1000)) / 10000
                        val zeroPad = if (hundredths < 10) "0" else ""
                        "$megabytes.$zeroPad${hundredths} MB"
                    }
                    // For example, 1,500 bytes gives 1 and 500/10 = 50, so "1.50 KB". Values below
                    // 1000 print as whole bytes.
                    it >= 1000 -> {
                        val kilobytes = it / 1000
                        val hundredths = (it % 1000) / 10
                        val zeroPad = if (hundredths < 10) "0" else ""
                        "$kilobytes.$zeroPad${hundredths} KB"
                    }
                    else -> "${it} B"
                }
                append(fileSize)
            } ?: append("unknown")
            append("\n")

            append("${context.getString(R.string.tm_mediainfo_mime)}: ")
            metaData.mimeType?.let {
                append(it)
            } ?: append("unknown")
            append("\n")

            // The bitrate is not nullable and uses the same scheme as the file size. For example,
            // 128,000 gives "128.00 Kbps" and 999 gives "999 bps".
            val bitrate = when {
                metaData.bitrate >= 1000 * 1000 -> {
                    val megabitrate = metaData.bitrate / (1000 * 1000)
                    val hundredths = (metaData.bitrate % (1000 * 1000)) / 10000
                    val zeroPad = if (hundredths < 10) "0" else ""
                    "$megabitrate.$zeroPad$hundredths Mbps"
                }
                metaData.bitrate >= 1000 -> {
                    val kilobitrate = metaData.bitrate / 1000
                    val hundredths = (metaData.bitrate % 1000) / 10
                    val zeroPad = if (hundredths < 10) "0" else ""
                    "$kilobitrate.$zeroPad$hundredths Kbps"
                }
                else -> "${metaData.bitrate} bps"
            }
            append("${context.getString(R.string.tm_mediainfo_average_bps)}:  $bitrate\n")
            append("${context.getString(R.string.tm_mediainfo_dimensions)}: ${metaData.videoWidth}x${metaData.videoHeight}\n")
            // Locale.US with %,d groups digits with commas, so a duration of 65432 prints as
            // "65,432 ms".
            append(String.format(Locale.US, "${context.getString(R.string.tm_mediainfo_duration)}: %,d ms\n", metaData.duration))
            append("${context.getString(R.string.tm_mediainfo_date)}: ${metaData.date}\n")
            append("${context.getString(R.string.tm_mediainfo_audio)}: ${if (metaData.hasAudio) "yes" else "no"}\n")
            append("${context.getString(R.string.tm_mediainfo_video)}: ${if (metaData.hasVideo) "yes" else "no"}\n")
            append("${context.getString(R.string.tm_mediainfo_tracks)}: ${metaData.numTracks}\n")

            // This line appears only when both keyFrames and its keyTimes are non-null.
            metaData.keyFrames?.keyTimes?.let {
                append("${context.getString(R.string.tm_mediainfo_num_keyframes)}: ${it.size}\n")
            }

            // This line needs only keyFrames to be non-null. Locale.US keeps the one-decimal
            // average formatted with a dot.
            metaData.keyFrames?.let {
                append("${context.getString(R.string.tm_mediainfo_average_keyframe_duration)}: ")
                append(String.format(Locale.US, "%.1f", it.averageSampleDuration()))
                append(" ${context.getString(R.string.tm_mediainfo_average_market_price)}\n")
            }
        }.toString()

        // Dialog message
        dialogBuilder.setMessage(content)
        // With a null listener, the OK button only dismisses the dialog.
        dialogBuilder.setPositiveButton(android.R.string.ok, null)
        dialogBuilder.show()
    }
}
