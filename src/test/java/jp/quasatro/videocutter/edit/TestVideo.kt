package jp.quasatro.videocutter.edit

import android.media.MediaMetadataRetriever
import android.net.Uri
import com.coremedia.iso.IsoFile
import java.io.File
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource

/** The test MP4 as a file the app is handed, with the media framework's answers read from the file itself. */
object TestVideo {
    fun uri(): Uri {
        val app = RuntimeEnvironment.getApplication()
        val file = File(app.filesDir, "sample.mp4")
        if (!file.exists()) file.writeBytes(javaClass.getResource("/sample.mp4")!!.readBytes())
        val uri = Uri.fromFile(file)
        val header = IsoFile(file.path).use { it.movieBox.movieHeaderBox }
        val source = DataSource.toDataSource(app, uri)
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, (header.duration * 1000 / header.timescale).toString())
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, "yes")
        return uri
    }
}
