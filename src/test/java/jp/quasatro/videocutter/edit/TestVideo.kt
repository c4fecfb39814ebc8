package jp.quasatro.videocutter.edit

import android.media.MediaCrypto
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.Surface
import com.coremedia.iso.IsoFile
import com.coremedia.iso.boxes.TrackBox
import com.googlecode.mp4parser.boxes.apple.AppleNameBox
import com.googlecode.mp4parser.util.Path
import java.io.File
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource

/** A test MP4 (sample.mp4 unless named) as a file the app is handed, with the media framework's answers read from the file itself. */
object TestVideo {
    fun uri(name: String = "sample.mp4"): Uri {
        val app = RuntimeEnvironment.getApplication()
        val file = File(app.filesDir, name)
        if (!file.exists()) file.writeBytes(javaClass.getResource("/$name")!!.readBytes())
        return standIn(file)
    }

    /**
     * Stands in for the device's media framework (MediaMetadataRetriever) for a file: for an MP4 it
     * answers what the file holds; for a file that is no MP4 it answers nothing, as a device does.
     */
    fun standIn(file: File): Uri {
        val app = RuntimeEnvironment.getApplication()
        val uri = Uri.fromFile(file.absoluteFile)
        // An MP4 file begins with its file-type box.
        val head = file.inputStream().use { it.readNBytes(8) }
        if (head.size < 8 || String(head, 4, 4, Charsets.ISO_8859_1) != "ftyp") return uri
        val source = DataSource.toDataSource(app, uri)
        fun answer(key: Int, value: Any?) {
            if (value != null) ShadowMediaMetadataRetriever.addMetadata(source, key, value.toString())
        }
        IsoFile(file.path).use { iso ->
            val header = iso.movieBox.movieHeaderBox
            val tracks = iso.movieBox.getBoxes(TrackBox::class.java)
            val handlers = tracks.map { it.mediaBox.handlerBox.handlerType }
            val video = tracks.getOrNull(handlers.indexOf("vide"))?.trackHeaderBox
            val durationMs = header.duration * 1000 / header.timescale
            val date = SimpleDateFormat("yyyyMMdd'T'HHmmss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
            answer(MediaMetadataRetriever.METADATA_KEY_MIMETYPE, if (video != null) "video/mp4" else "audio/mp4")
            answer(MediaMetadataRetriever.METADATA_KEY_BITRATE, if (durationMs > 0) file.length() * 8000 / durationMs else null)
            answer(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, if ("soun" in handlers) "yes" else null)
            answer(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, if (video != null) "yes" else null)
            answer(MediaMetadataRetriever.METADATA_KEY_NUM_TRACKS, tracks.size)
            answer(MediaMetadataRetriever.METADATA_KEY_DURATION, durationMs)
            answer(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, video?.width?.toInt())
            answer(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, video?.height?.toInt())
            answer(MediaMetadataRetriever.METADATA_KEY_DATE, header.creationTime?.let { date.format(it) })
            answer(MediaMetadataRetriever.METADATA_KEY_TITLE, Path.getPath<AppleNameBox>(iso, "moov/udta/meta/ilst/©nam")?.value)
        }
        return uri
    }

    /**
     * An AAC decoder, as a device has one, so that the player can play the sound track: each AAC
     * frame becomes its 1024 samples of 16-bit PCM, silent, for each channel.
     */
    fun addAudioDecoder() {
        val format = MediaFormat().apply { setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC) }
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.aac.decoder").setCapabilities(
            MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format).build()).build())
        ShadowMediaCodec.addDecoder("test.aac.decoder", ShadowMediaCodec.CodecConfig(64 * 1024, 64 * 1024, object : ShadowMediaCodec.CodecConfig.Codec {
            var channels = 1

            override fun onConfigured(format: MediaFormat, surface: Surface?, crypto: MediaCrypto?, flags: Int) {
                channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
            }

            override fun process(input: ByteBuffer, output: ByteBuffer) {
                if (input.hasRemaining()) output.put(ByteArray(1024 * channels * 2))
            }
        }))
    }
}

