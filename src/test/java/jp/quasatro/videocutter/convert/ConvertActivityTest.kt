/*
 * Robolectric tests of ConvertActivity's Compose screen while a cut runs. Each test starts the
 * activity with a media-store video and a 1000–3000 ms range, waits through ConvertHost until the
 * single unique "ConvertWorker" work finishes, then reads the screen's semantics tree. texts
 * flattens every node's text, and done finds the Done button by its content description. The first
 * test also reopens the cut from its progress notification and takes Done's result. The second
 * checks that a failed cut offers no Done and that back returns no result.
 */
package jp.quasatro.videocutter.convert

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.work.WorkManager
import com.google.android.gms.ads.AdView
import jp.quasatro.videocutter.R
import jp.quasatro.videocutter.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConvertActivityTest {

    /**
     * A getter, so each use reads the application Robolectric created for the current test.
     */
    private val app get() = ConvertHost.app()

    @Before
    fun setUp() = ConvertHost.setUp()

    @After
    fun closeWorkManager() = ConvertHost.resetWorkManager()

    private fun start(intent: Intent) = Robolectric.buildActivity(ConvertActivity::class.java, intent).setup().get()

    /**
     * Both bounds are Long extras in milliseconds, here the range 1 s to 3 s.
     */
    private fun cutIntent(source: Uri) = Intent(app, ConvertActivity::class.java).setData(source)
        .putExtra("START_MS", 1000L).putExtra("END_MS", 3000L)

    /**
     * The activity's work is looked up under this unique name; callers assume it holds exactly one
     * work.
     */
    private fun works() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("ConvertWorker").get()

    /** The screen's semantics nodes, merged as a user (or TalkBack) meets them. */
    private fun nodes(activity: Activity): List<SemanticsNode> {
        // Idling first lets pending recomposition finish, so the semantics tree matches what is
        // drawn.
        shadowOf(Looper.getMainLooper()).idle()
        // Depth-first search for the first view that is a Compose root; the !! below fails if the
        // window holds no Compose content.
        fun find(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        val all = mutableListOf<SemanticsNode>()
        // Pre-order, so a parent node comes before its children.
        fun walk(node: SemanticsNode) {
            all += node
            node.children.forEach(::walk)
        }
        walk(find(activity.window.decorView)!!.semanticsOwner.rootSemanticsNode)
        return all
    }

    private fun texts(activity: Activity) =
        nodes(activity).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

    private fun done(activity: Activity) = nodes(activity).firstOrNull {
        // Done is matched by content description, so it is an icon-like control; null while the
        // screen does not offer it.
        it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(activity.getString(R.string.done)) == true
    }

    @Test
    fun showsTheCutAsItRunsAndDoneReturnsTheOutput() {
        // The app's own WorkManager, which its manifest's start-up provider initializes.
        ConvertHost.resetWorkManager()
        // With the test WorkManager closed just above, the app's own start-up provider creates the
        // WorkManager, so this test runs the cut under the app's own configuration.
        StartApp.createManifestProviders()
        val activity = start(cutIntent(ConvertHost.addVideo("sample.mp4")))
        // single() also checks that starting the activity enqueued exactly one work.
        ConvertHost.awaitWork(works().single().id)

        val shown = texts(activity)
        assertTrue(shown.toString(), shown.contains(activity.getString(R.string.progress_process_completed)))
        // The cutting message is one line of a longer text, so each text is split into lines
        // before the check.
        assertTrue(shown.toString(), shown.any { it.lines().contains(activity.getString(R.string.convert_start_cutting)) })
        // No remove-ads subscription: the banner area holds the ad.
        fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
        assertTrue(views(activity.window.decorView).any { it is AdView })

        // The progress notification opens the same cut: no new work, the cut's state on screen.
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The notification's content intent is a PendingIntent; its shadow yields the Intent it
        // wraps, which starts a second activity instance.
        val opened = start(shadowOf(shadowOf(manager).allNotifications.single().contentIntent).savedIntent)
        // Still one work: reopening the cut must not enqueue it again.
        assertEquals(1, works().size)
        assertTrue(texts(opened).any { it.lines().contains(opened.getString(R.string.convert_start_cutting)) })
        assertTrue(done(opened) != null)

        // Runs Done's click action directly, as a tap would.
        done(activity)!!.config[SemanticsActions.OnClick].action!!.invoke()
        val result = shadowOf(activity)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // The returned uri must open for reading and hold a non-empty file.
        app.contentResolver.openFileDescriptor(result.resultIntent.data!!, "r")!!.use { assertTrue(it.statSize > 0) }
    }

    @Test
    fun backBeforeTheCutIsDoneReturnsNoResult() {
        // These bytes are no MP4, so the cut fails.
        val activity = start(cutIntent(ConvertHost.addVideo("notes.mp4", "not a video".toByteArray())))
        ConvertHost.awaitWork(works().single().id)
        assertNull(done(activity))

        // Both key-down and key-up are sent, because the activity acts on back only when the key
        // is released after a down it saw.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        // No result intent is set, only the cancelled code.
        assertNull(shadowOf(activity).resultIntent)
    }
}
