package jp.quasatro.videocutter.edit

import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.coremedia.iso.IsoFile
import java.io.File
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource

/** The test MP4 as a file the app is handed, with the media framework's answers read from the file itself. */
object TestVideo {
    fun uri(): Uri {
        val app = RuntimeEnvironment.getApplication()
        val file = File(app.filesDir, "sample.mp4")
        if (!file.exists()) file.writeBytes(javaClass.getResource("/sample.mp4")!!.readBytes())
        return standIn(file)
    }

    /** Stands in for the device's media framework for an MP4 file: its answers come from the file. */
    fun standIn(file: File): Uri {
        val app = RuntimeEnvironment.getApplication()
        val uri = Uri.fromFile(file.absoluteFile)
        val header = IsoFile(file.path).use { it.movieBox.movieHeaderBox }
        val source = DataSource.toDataSource(app, uri)
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, (header.duration * 1000 / header.timescale).toString())
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, "yes")
        return uri
    }

    /** A pass-through AAC decoder, as a device has one, so that the player can play the sound track. */
    fun addAudioDecoder() {
        val format = MediaFormat().apply { setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC) }
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.aac.decoder").setCapabilities(
            MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format).build()).build())
        ShadowMediaCodec.addDecoder("test.aac.decoder", ShadowMediaCodec.CodecConfig(64 * 1024, 64 * 1024) { input, output -> output.put(input) })
    }
}
