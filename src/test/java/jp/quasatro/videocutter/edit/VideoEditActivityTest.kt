/*
 * Drives the video edit screen under Robolectric against the test video. openEditor grants the
 * notification permission, registers an audio decoder, starts the activity on the video's URI with
 * overwrite mode off, and waits until the key frames are loaded and the player is ready. The tests
 * act through the Compose semantics tree (nodes, node, click), the view model and dialogs, and
 * they read results from the view model's UI state and the player. runUntil does the waiting: it
 * advances the main looper in 10 ms steps and sleeps between steps so the player's thread can
 * work, and every action is followed by idle or runUntil before any assert.
 */
package jp.quasatro.videocutter.edit

import android.content.ComponentName
import android.content.Intent
import android.text.format.DateFormat
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.media3.common.Player
import com.coremedia.iso.IsoFile
import jp.quasatro.videocutter.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.Locale
import java.util.concurrent.TimeUnit

/** The edit screen on the test video, driven through its own controls. */
@RunWith(RobolectricTestRunner::class)
class VideoEditActivityTest {

    private lateinit var activity: VideoEditActivity
    /**
     * Read afresh on each access, so assertions see the latest UI state and not one taken earlier.
     */
    private val state get() = activity.editViewModel.uiStateFlow.value
    /**
     * Throws if the view or its player is missing, so it is used only after openEditor has waited
     * for STATE_READY.
     */
    private val player get() = activity.playerView!!.player!!

    /** The key times of the test video, in ms. */
    private val keyMs get() = state.keyFrames!!.let { k -> k.keyTimes.map { it * 1000 / k.timescale } }

    @Before
    fun openEditor() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS")
        TestVideo.addAudioDecoder()
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoEditActivity::class.java)
            .setData(TestVideo.uri()).putExtra("OverWriteMode", false)
        activity = Robolectric.buildActivity(VideoEditActivity::class.java, intent).setup().get()
        // The key frames come from the view model and readiness comes from the player, so the wait
        // needs both; the tests index keyMs and read player.duration.
        runUntil { state.keyFrames != null && activity.playerView?.player?.playbackState == Player.STATE_READY }
    }

    @Test
    fun opensOnTheVideoWithTheWholeRangeAndItsKeyFrames() {
        assertFalse(activity.isFinishing)
        // The key times are put in the failure message. The tests index keyMs from [1] upward.
        assertTrue(keyMs.toString(), keyMs.size >= 3)
        assertEquals(0L, state.rangeStartMs)
        // The expected end is the duration snapped to a key time: ms are turned into seconds,
        // snapped, then turned back into ms and truncated. For example, a snap result of 2.0 s
        // gives 2000 ms.
        val snappedEnd = (state.keyFrames!!.snapToKeyTime(state.durationMs / 1000.0) * 1000).toLong()
        assertEquals(snappedEnd, state.rangeEndMs)
        // The player and the view model measure the duration separately, so they only have to
        // agree within 100 ms.
        assertTrue("player ${player.duration}", Math.abs(state.durationMs - player.duration) < 100)
        assertNotNull(node("Play"))
    }

    @Test
    fun rangeStartMovedBetweenKeyFramesSnapsToTheNearerOne() {
        val (k1, k2) = keyMs[1] to keyMs[2]
        // The slider's thumbs are the nodes whose progress range ends at the video's duration, and
        // first() is taken as the start thumb.
        val thumbs = nodes().filter { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo)?.range?.endInclusive == state.durationMs.toFloat() }
        // Moves the thumb a quarter of the way from k1 to k2. With k1 = 1000 and k2 = 2000 that is
        // 1250, which is nearer k1, so the start should snap back to k1.
        thumbs.first().config[SemanticsActions.SetProgress].action!!.invoke(k1 + (k2 - k1) / 4f)
        idle()
        assertEquals(k1, state.rangeStartMs)
        // The seek request reaches the player.
        assertEquals(k1, player.currentPosition)
    }

    @Test
    fun startAndEndAreSetAtThePlayPosition() {
        val (k1, k2, k3) = Triple(keyMs[1], keyMs[2], keyMs[3])
        // A quarter past k1 is expected to snap down to k1, and the later seek, a quarter before
        // k3, is expected to snap up to k3.
        player.seekTo(k1 + (k2 - k1) / 4)
        click("Start here")
        assertEquals(k1, state.rangeStartMs)
        player.seekTo(k3 - (k3 - k2) / 4)
        click("End here")
        assertEquals(k3, state.rangeEndMs)
    }

    @Test
    fun pauseStopsWhatPlayStartedAndPlayRunsWithoutErrorToTheRangeEnd() {
        // Frames no longer move the looper's clock on by themselves: it moves only as runUntil
        // drives it, so the video can't reach its end while a click is handled.
        ShadowChoreographer.setPaused(true)
        click("Play")
        // The UI state and the player must both show that playback started.
        assertTrue(state.isPlaying && player.playWhenReady)
        assertNotNull(node("Pause"))
        click("Pause")
        assertFalse(state.isPlaying || player.playWhenReady)
        assertNotNull(node("Play"))
        // The range ends at the third key frame, so that playing it fits in runUntil's rounds (the
        // player's position follows the wall clock too); Play at the range end starts from its start.
        player.seekTo(keyMs[2])
        // Waits for the seek to settle before End here reads the play position.
        runUntil { player.playbackState == Player.STATE_READY }
        // The end becomes the third key frame, keyMs[2], which keeps the range short.
        click("End here")
        click("Play")
        // Stops on any of three outcomes, so an error ends the wait instead of causing a timeout;
        // the asserts below tell the outcomes apart.
        runUntil { player.playbackState == Player.STATE_ENDED || player.playerError != null || !state.isPlaying }
        idle()
        assertNull(player.playerError)
        // A position at or past the range end shows that playback ran through the whole range.
        assertTrue("${player.currentPosition} ms", player.currentPosition >= state.rangeEndMs)
        assertNotNull(node("Play"))
    }

    @Test
    fun okInTheCorrectionDialogStartsTheCutWithTheSnappedRange() {
        val (k1, k2) = keyMs[1] to keyMs[2]
        // Puts the start three quarters of the way from k1 to k2. With k1 = 1000 and k2 = 2000
        // that is 1750, which the correction is expected to snap to k2.
        activity.editViewModel.setDuration(k2 - (k2 - k1) / 4)
        idle()
        click("Cut")
        // Cut with a start off a key frame shows a correction dialog, and its positive button
        // accepts the snapped range.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // The conversion screen is named by its class name string, and its extras carry the range
        // in ms.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ComponentName(activity, "jp.quasatro.videocutter.convert.ConvertActivity"), started.component)
        assertEquals(k2, started.getLongExtra("START_MS", -1))
        assertEquals(state.rangeEndMs, started.getLongExtra("END_MS", -1))
        assertEquals(TestVideo.uri(), started.data)
    }

    @Test
    fun cutWithTheStartNotBeforeTheEndShowsItsMessageAndStartsNothing() {
        // A start equal to the end is not before it, so the range counts as invalid.
        activity.editViewModel.setDuration(state.rangeEndMs)
        idle()
        click("Cut")
        assertEquals(activity.getString(R.string.msg_edit_invalid_range), ShadowToast.getTextOfLatestToast())
        // No dialog and no started activity: the toast is the only response.
        assertNull(ShadowDialog.getLatestDialog())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun backAfterAChangeAsksBeforeLeaving() {
        activity.editViewModel.setDuration(keyMs[1])
        // Sends both the down and the up event, as a real key press does.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.alert_message_exit), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The activity stays open until the dialog's positive button is pressed.
        assertFalse(activity.isFinishing)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun optionMenuShowsTheMediaInfoOfTheVideo() {
        click("Menu")
        val menu = ShadowDialog.getLatestDialog() as AlertDialog
        // Item 0 of the menu list is taken as the media info entry.
        menu.listView.performItemClick(null, 0, 0)
        idle()
        val info = ShadowDialog.getLatestDialog() as AlertDialog
        val message = info.findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertTrue(message, message.contains("Key frames: ${keyMs.size}\n"))
        assertTrue(message, message.contains("Dimensions: 96x64\n") && message.contains("Audio: yes\n"))
        // The file's creation time (UTC) shown in the device's zone; the interval is per gap between key times.
        val created = IsoFile(TestVideo.uri().path!!).use { it.movieBox.movieHeaderBox.creationTime }
        assertTrue(message, message.contains("Date: ${DateFormat.format("yyyy/MM/dd kk:mm:ss", created)}\n"))
        // The expected interval is the last key time divided by the number of gaps. Key times 0,
        // 2000 and 4000 ms give 4000 / 1000 / 2 = 2.0 s. Locale.US keeps the decimal point a dot.
        val interval = String.format(Locale.US, "%.1f", keyMs.last() / 1000.0 / (keyMs.size - 1))
        assertTrue(message, message.contains("Average key-frame interval: $interval s\n"))
    }

    @Test
    fun aFileThatIsNoVideoShowsItsMessageAndOkClosesTheEditor() {
        // A text file with an .mp4 name makes loading fail.
        val file = java.io.File(activity.filesDir, "notes.mp4").apply { writeText("not a video") }
        val intent = Intent(activity, VideoEditActivity::class.java).setData(android.net.Uri.fromFile(file))
        activity = Robolectric.buildActivity(VideoEditActivity::class.java, intent).setup().get()
        // Looks through all shown dialogs for the one with the load-failed message, not only the
        // latest.
        val loadFailed = { ShadowDialog.getShownDialogs().map { it as AlertDialog }.firstOrNull {
            it.findViewById<TextView>(android.R.id.message)?.text == activity.getString(R.string.msg_edit_load_failed)
        } }
        runUntil { loadFailed() != null }
        val dialog = loadFailed()!!
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(activity.isFinishing)
    }

    /**
     * The condition holds at once, so this runs only the four forced rounds (0 to 3) before
     * returning.
     */
    private fun idle() = runUntil { true }

    /** Runs the main looper (and lets the player's thread work) until the condition holds. */
    private fun runUntil(condition: () -> Boolean) {
        // Runs at most 500 rounds of 10 ms of looper time. The condition is not checked before the
        // fourth round, so every wait advances the looper by at least 40 ms.
        repeat(500) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            if (it > 2 && condition()) return
            // The short real sleep gives the player's own thread time to work between rounds.
            Thread.sleep(2)
        }
        // The message includes the UI state, to show where the wait got stuck.
        throw AssertionError("timed out: $state")
    }

    private fun nodes(): List<SemanticsNode> {
        // Finds the Compose root through a depth-first search of the view tree for the first
        // ViewRootForTest.
        fun root(v: View): ViewRootForTest? = v as? ViewRootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        val all = mutableListOf<SemanticsNode>()
        // Flattens the semantics tree in pre-order, each parent before its children.
        fun walk(n: SemanticsNode) { all += n; n.children.forEach(::walk) }
        walk(root(activity.window.decorView)!!.semanticsOwner.rootSemanticsNode)
        return all
    }

    /**
     * Requires both an exact text match and an OnClick action, so labels that can't be clicked are
     * skipped; returns null when no node matches.
     */
    private fun node(text: String) = nodes().firstOrNull { n ->
        n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true && SemanticsActions.OnClick in n.config
    }

    private fun click(text: String) {
        // Throws if the node or its action is missing; the idle afterwards lets the click's
        // effects settle before anything is asserted.
        node(text)!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }
}
