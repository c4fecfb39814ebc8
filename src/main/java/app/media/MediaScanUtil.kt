package app.media

import android.content.Context
import android.media.MediaScannerConnection

/** Makes a file written under DCIM (Android 9 and older) known to the media store. */
object MediaScanUtil {

    fun register(context: Context, path: String, mimeType: String, title: String) {
        MediaScannerConnection.scanFile(context, arrayOf(path), arrayOf(mimeType), null)
    }
}
