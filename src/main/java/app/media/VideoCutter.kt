package app.media

import android.content.Context
import android.net.Uri
import app.timing.KeySampleTimes
import app.timing.RealTimeRange
import app.timing.SampleIndexRange
import com.googlecode.mp4parser.FileDataSourceImpl
import com.googlecode.mp4parser.authoring.Movie
import com.googlecode.mp4parser.authoring.Track
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.channels.Channels
import java.nio.channels.FileChannel
import java.util.LinkedList
import jp.quasatro.videocutter.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.FileLogger

/**
 * Cuts [startMs, endMs] out of an MP4 without re-encoding. Both ends move to the nearest key frame
 * of the video track, so the cut starts on a key frame; every track keeps the samples of that range.
 */
class VideoCutter(private val context: Context, private val startMs: Long, private val endMs: Long) {

    /** Writes the cut to [outputUri]; [channel] stays open. Throws when the input can't be cut. */
    suspend fun cut(channel: FileChannel, dirName: String, filename: String, outputUri: Uri,
                    appendDebug: suspend (String) -> Unit, setProgress: suspend (String) -> Unit) {
        val inputSize = withContext(Dispatchers.IO) { channel.size() }
        appendDebug("size[$inputSize]")

        setProgress(context.getString(R.string.convert_analyzing))
        val movie = buildMovie(channel)
        val tracks = movie.tracks
        movie.tracks = LinkedList()

        // キーフレームに合わせた範囲
        val keyTrack = keyTrack(tracks) ?: throw IOException("no track with key frames")
        val keys = KeySampleTimes(keyTrack)
        val range = RealTimeRange(keys.snapToKeyTime(startMs / 1000.0), keys.snapToKeyTime(endMs / 1000.0))
        appendDebug("$range, key interval[${keys.averageSampleDuration()}s]")
        if (range.startTime >= range.endTime) {
            throw IOException("empty range $range")
        }

        for (track in tracks) {
            val samples = sampleRange(track, range)
            appendDebug("${track.handler}: timescale[${track.trackMetaData.timescale}] $samples of ${track.sampleDurations.size}")
            if (samples.start < samples.end) {
                movie.addTrack(CroppedTrack(track, samples.start, samples.end))
            }
        }

        setProgress(context.getString(R.string.convert_writing))
        val container = DefaultMp4Builder().build(movie)
        context.contentResolver.openOutputStream(outputUri)!!.use {
            container.writeContainer(Channels.newChannel(it))
        }
        appendDebug(context.getString(R.string.convert_saved_to, "$dirName/$filename"))
    }

    /** Samples from the last one starting at or before the range's start to the first one starting at or after its end. */
    private fun sampleRange(track: Track, range: RealTimeRange): SampleIndexRange {
        val timescale = track.trackMetaData.timescale.toDouble()
        val durations = track.sampleDurations
        val samples = SampleIndexRange()
        samples.setEnd(durations.size.toLong())
        var time = 0L
        for (i in durations.indices) {
            if (time / timescale >= range.endTime) {
                samples.setEnd(i.toLong())
                break
            }
            if (time / timescale <= range.startTime) {
                samples.start = i.toLong()
            }
            time += durations[i]
        }
        return samples
    }

    companion object {

        /** The key frames of the file's video track; null when it is no MP4 or has none. */
        @JvmStatic
        fun readKeyFrames(channel: FileChannel): KeySampleTimes? = try {
            keyTrack(buildMovie(channel).tracks)?.let { KeySampleTimes(it) }
        } catch (e: IOException) {
            FileLogger.logException(e)
            null
        }

        /** The video track: the one with a sync-sample table (in a track without one, as audio, every sample is a key). */
        private fun keyTrack(tracks: List<Track>): Track? = tracks.firstOrNull { it.syncSamples?.isNotEmpty() == true }

        /**
         * isoparser takes any file's first four bytes as a box size and reads that much, so only a
         * file that opens with an ftyp box goes to it.
         */
        private fun buildMovie(channel: FileChannel): Movie {
            val header = ByteBuffer.allocate(8)
            channel.read(header, 0)
            if (String(header.array(), 4, 4, Charsets.ISO_8859_1) != "ftyp") {
                throw IOException("not an MP4 file")
            }
            return MovieCreator.build(FileDataSourceImpl(channel))
        }
    }
}
