/*
 * Robolectric tests that run ConvertWorker through WorkManager, without the activity. cut() builds
 * the input Data, enqueues it under the unique name "ConvertWorker", waits for it, and returns the
 * ConvertData the worker registered under request id 7. A coroutine started in setUp collects
 * every event-bus message into messages. The tests check where the output goes and how it is
 * named, each track's length measured with mp4parser, overwriting into a folder chosen in
 * settings, failure on a file that is no MP4, and that a request without START_MS yields nothing.
 */
package jp.quasatro.videocutter.convert

import android.net.Uri
import android.provider.DocumentsContract
import androidx.preference.PreferenceManager
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.convert.ConvertData
import app.convert.ConvertDataRegistry
import app.convert.ConvertMessage
import app.convert.ConvertStatus
import app.util.Preferences
import com.googlecode.mp4parser.FileDataSourceImpl
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator
import java.io.File
import java.io.FileInputStream
import java.util.Collections
import jp.quasatro.videocutter.edit.TestVideo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConvertWorkerTest {

    private val app get() = ConvertHost.app()
    private val storage get() = ConvertHost.storage()

    /**
     * Synchronized because the Unconfined collector adds messages on whatever thread emits them,
     * while the test reads the list on its own thread.
     */
    private val messages: MutableList<ConvertMessage> = Collections.synchronizedList(ArrayList())
    private lateinit var collector: Job

    @Before
    fun setUp() {
        ConvertHost.setUp()
        // With Dispatchers.Unconfined the collector subscribes inside launch itself, before any
        // cut is enqueued, so no early message is missed.
        collector = CoroutineScope(Dispatchers.Unconfined).launch { app.eventBus.events.collect { messages += it } }
    }

    @After
    fun tearDown() = collector.cancel()

    /** Enqueues the cut as ConvertActivity does and lets WorkManager run it. */
    private fun cut(source: Uri, startMs: Long?, endMs: Long, overwrite: Boolean = false): ConvertData? {
        // The values are String, Long and Boolean, types that Data.Builder.putAll accepts;
        // REQUEST_ID is the key read back from the registry below.
        val input = linkedMapOf<String, Any>("TARGET_URI" to source.toString(), "END_MS" to endMs,
            "OverWriteMode" to overwrite, "REQUEST_ID" to 7L)
        // A null start leaves the key out entirely, to test a request without a start.
        startMs?.let { input["START_MS"] = it }
        val request = OneTimeWorkRequest.Builder(ConvertWorker::class.java).setInputData(Data.Builder().putAll(input).build()).build()
        // APPEND_OR_REPLACE appends to an unfinished chain under the name, or starts a new one if
        // the previous work failed or was cancelled.
        WorkManager.getInstance(app).beginUniqueWork("ConvertWorker", ExistingWorkPolicy.APPEND_OR_REPLACE, request).enqueue()
        ConvertHost.awaitWork(request.id)
        // Null when the worker registered no data for this request.
        return ConvertDataRegistry.dataMap[7L]
    }

    /**
     * Maps each track's handler type to its length in seconds, duration divided by timescale: for
     * example 180 units at timescale 100 give 1.8.
     */
    private fun seconds(file: File) = FileInputStream(file).channel.use { channel ->
        MovieCreator.build(FileDataSourceImpl(channel)).tracks.associate {
            it.handler to it.duration.toDouble() / it.trackMetaData.timescale
        }
    }

    @Test
    fun cutsTheKeyFrameRangeIntoTheMediaStore() {
        val source = ConvertHost.addVideo("sample.mp4")
        val data = cut(source, 1000, 3000)!!

        assertEquals(3, data.status)
        val done = messages.last()
        assertEquals(ConvertStatus.COMPLETED, done.type)
        // The completion message carries the same output uri the registry holds.
        assertEquals(data.outputFileUri, done.outputFileUri)
        val output = File(storage, "DCIM/LosslessVideoCutter").listFiles()!!.single()
        // The 1000–3000 ms range shows up in the name as 1-3, after the source name and two digit
        // groups.
        assertTrue(output.name, output.name.matches(Regex("sample_\\d{8}_\\d{4}_1-3\\.mp4")))
        // Key frames every 0.6 s: 1.0 s moves to 1.2 s, 3.0 s is one. Audio keeps whole frames (0.128 s).
        val cut = seconds(output)
        val whole = seconds(File(storage, "Movies/sample.mp4"))
        // The video runs exactly from the key frame at 1.2 s to 3.0 s, so 1.8 s. Sound may differ
        // by up to 0.26 s, about two 0.128 s frames.
        assertEquals(1.8, cut.getValue("vide"), 1e-9)
        assertEquals(1.8, cut.getValue("soun"), 0.26)
        // No track of the cut may be longer than the same track in the source.
        assertTrue(cut.all { (track, length) -> length <= whole.getValue(track) })
        // After one successful cut in a fresh test, the completed count is 1.
        assertEquals(1, Preferences.completedCount)
    }

    @Test
    fun aVideoWithATitleIsNamedAfterItWithTheExtensionOfItsType() {
        assertEquals(3, cut(TestVideo.uri("titled.mp4"), 1000, 3000)!!.status)
        val output = File(storage, "DCIM/LosslessVideoCutter").listFiles()!!.single()
        // The output is expected to take the video's title, not its file name.
        assertTrue(output.name, output.name.matches(Regex("Holiday_\\d{8}_\\d{4}_1-3\\.mp4")))
    }

    @Test
    fun savesIntoTheFolderChosenInSettingsAndOverwritesTheSource() {
        File(storage, "Movies/Cuts").mkdirs()
        // A tree uri for Movies/Cuts on primary storage, under the authority FolderStorageProvider
        // serves from ConvertHost.setUp.
        val tree = DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "primary:Movies/Cuts")
        // Committed synchronously, so the worker reads outputDirectoryUri before it starts.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("outputDirectoryUri", tree.toString()).commit()
        val source = ConvertHost.addVideo("sample.mp4")

        val data = cut(source, 1000, 3000, overwrite = true)!!

        assertEquals(3, data.status)
        val output = File(storage, "Movies/Cuts").listFiles()!!.single()
        // The output uri is a document uri; the last path segment of its id is the saved file's
        // name.
        assertEquals(output.name, DocumentsContract.getDocumentId(Uri.parse(data.outputFileUri)).substringAfterLast('/'))
        // In overwrite mode the source file ends up byte for byte equal to the cut.
        assertArrayEquals(output.readBytes(), File(storage, "Movies/sample.mp4").readBytes())
    }

    @Test
    fun aFileThatIsNoMp4FailsAndAMissingStartMakesNoOutput() {
        val notes = ConvertHost.addVideo("notes.mp4", "not a video".toByteArray())
        // The failed cut is registered with status 2, and the last message is FAILED_CONVERT.
        assertEquals(2, cut(notes, 1000, 3000)!!.status)
        assertEquals(ConvertStatus.FAILED_CONVERT, messages.last().type)

        // Registry and messages are cleared so the second cut is judged on its own.
        ConvertDataRegistry.dataMap.clear()
        messages.clear()
        // Without START_MS the worker registers no data and sends no message.
        assertNull(cut(ConvertHost.addVideo("sample.mp4"), null, 3000))
        assertTrue(messages.isEmpty())
        // Nor does any output file named after the source appear in the default folder.
        assertFalse(File(storage, "DCIM/LosslessVideoCutter").list()!!.any { it.startsWith("sample") })
    }
}
