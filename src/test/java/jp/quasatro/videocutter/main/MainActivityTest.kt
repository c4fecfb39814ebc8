/*
 * Tests the main screen under Robolectric: the first-run intro, picking a video, the storage
 * permission flow, a video shared from another app, and the overflow menu. start builds and sets
 * up the activity and lets the Screen helper settle it, and the tests then read and click by
 * visible text through Screen. Most tests set Preferences.Onboarding to true first, to skip the
 * intro. onAndroid9 fakes the platform version for the permission paths and restores it
 * afterwards, and stopTracking clears the Compose view callback after each test.
 */
package jp.quasatro.videocutter.main

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.util.Preferences
import jp.quasatro.videocutter.R
import jp.quasatro.videocutter.Screen
import jp.quasatro.videocutter.about.AboutActivity
import jp.quasatro.videocutter.edit.VideoEditActivity
import jp.quasatro.videocutter.settings.SettingsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * One Screen helper is used by every step of a test for waiting, reading texts and clicking.
     */
    private val screen = Screen()
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The main screen's hint: when it is shown, the main screen is up, and when it is missing, the
     * intro is up.
     */
    private val instruction = "Tap + to select a video"
    private val editor = VideoEditActivity::class.java.name

    /** The extras in which the system's permission screen hands its answer back (hidden in the SDK). */
    private val PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
    private val PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS"

    private fun start(intent: Intent? = null): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { screen.idle() }

    /** Runs [block] as on Android 9, the last version whose storage permission the app asks for. */
    private fun onAndroid9(block: () -> Unit) {
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 28)
        // The finally block resets SDK_INT to 35 even when the block fails, so later tests don't
        // run as on Android 9.
        try { block() } finally { ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35) }
    }

    @After
    fun stopTracking() {
        // Clears a static hook, so a callback set in one test doesn't carry over into the next.
        androidx.compose.ui.platform.ViewRootForTest.onViewCreatedCallback = null
    }

    @Test
    fun aFirstStartShowsTheIntroWhoseFinishShowsTheMainScreenAndASecondStartGoesStraightThere() {
        val first = start()
        assertTrue(screen.texts().toString(), "Start" in screen.texts())
        assertFalse(instruction in screen.texts())
        screen.click("Start")
        assertTrue(screen.texts().toString(), instruction in screen.texts())
        // Finishing the intro stores the onboarding flag, which lets the second start skip the
        // intro.
        assertTrue(Preferences.Onboarding)

        // The flag stays set, so the next start goes straight to the main screen.
        first.finish()
        start()
        assertTrue(instruction in screen.texts())
        assertFalse("Start" in screen.texts())
    }

    @Test
    fun theButtonWithPermissionGrantedPicksAVideoThatOpensTheEditor() {
        Preferences.Onboarding = true
        val activity = start()
        // With the permission already granted, the button opens the picker without asking.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE)
        onAndroid9 { screen.click("Select Video") }

        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        assertEquals("video/*", pick.type)
        val video = Uri.parse("content://media/external/video/media/7")
        // Returning the picker's result starts the editor with the chosen URI.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(video))
        val edit = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(editor, edit.component!!.className)
        assertEquals(video, edit.data)
    }

    @Test
    fun aRefusedStoragePermissionShowsTheRationaleThenItsAnswersAndNeverAskLeadsToTheAppSettings() {
        Preferences.Onboarding = true
        var controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        var activity = controller.get()
        // These lambdas look up the latest dialog on each call, so they see whichever dialog is
        // showing at that moment.
        val dialog = { ShadowDialog.getLatestDialog() as AlertDialog }
        val message = { dialog().findViewById<TextView>(android.R.id.message)!!.text.toString() }
        /** The system's permission screen answers, as the user chose there. */
        fun answer(result: Int) {
            // Checks that only the storage permission was requested before it answers.
            val ask = shadowOf(activity).nextStartedActivityForResult.intent
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask.action)
            assertEquals(listOf(WRITE_EXTERNAL_STORAGE), ask.getStringArrayExtra(PERMISSION_NAMES)!!.toList())
            // The answer comes back as RESULT_OK with matching name and result arrays, in the form
            // the permission result reads.
            shadowOf(activity).receiveResult(ask, Activity.RESULT_OK,
                Intent().putExtra(PERMISSION_NAMES, arrayOf(WRITE_EXTERNAL_STORAGE)).putExtra(PERMISSION_RESULTS, intArrayOf(result)))
            screen.idle()
        }
        onAndroid9 {
            // Refused once before: the rationale comes first, and its OK asks.
            shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true)
            screen.click("Select Video")
            // With the rationale flag set, nothing is launched yet, because the rationale dialog
            // comes first.
            assertNull(shadowOf(activity).nextStartedActivityForResult)
            assertEquals(app.getString(R.string.msg_permission_storage_rationale), message())
            dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            screen.idle()
            answer(PackageManager.PERMISSION_DENIED)
            assertEquals("permission denied", ShadowToast.getTextOfLatestToast())

            // Refused with "never ask again", on the next visit: its dialog's OK opens the app's page in the settings.
            controller.pause().stop().destroy()
            controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            activity = controller.get()
            // A denial while the rationale flag is false is the never-ask-again case.
            shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, false)
            screen.click("Select Video")
            answer(PackageManager.PERMISSION_DENIED)
            assertEquals(app.getString(R.string.msg_permission_storage_never_ask), message())
            dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            screen.idle()
        }
        // Drains every activity the latest activity started: none may be the picker, and exactly
        // one must be the app details settings.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.toList()
        assertTrue(started.none { it.action == Intent.ACTION_GET_CONTENT })
        assertEquals(Uri.parse("package:${app.packageName}"), started.single { it.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS }.data)
    }

    @Test
    fun aVideoSentFromAnotherAppOpensTheEditorWhoseReturnFinishes() {
        Preferences.Onboarding = true
        val video = Uri.parse("content://media/external/video/media/9")
        // A share intent carrying the stream extra; its OVERWRITE_MODE extra is expected to reach
        // the editor as OverWriteMode.
        val send = Intent(Intent.ACTION_SEND).setType("video/mp4").putExtra(Intent.EXTRA_STREAM, video).putExtra("OVERWRITE_MODE", true)
        val controller = Robolectric.buildActivity(MainActivity::class.java, send).setup()
        val edit = shadowOf(controller.get()).nextStartedActivityForResult.intent
        assertEquals(editor, edit.component!!.className)
        assertEquals(video, edit.data)
        assertTrue(edit.getBooleanExtra("OverWriteMode", false))

        // Recreating checks that the gallery and overwrite flags survive, and that the editor's
        // result still finishes the new activity.
        val recreated = controller.recreate().get()
        assertTrue(recreated.runFromGallery && recreated.overWriteMode)
        shadowOf(recreated).receiveResult(edit, Activity.RESULT_OK, null)
        assertTrue(recreated.isFinishing)
    }

    @Test
    fun eachMenuItemOpensItsScreen() {
        Preferences.Onboarding = true
        val activity = start()
        screen.click("More")
        screen.click("Settings")
        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        screen.click("More")
        screen.click("About")
        val aboutIntent = shadowOf(activity).nextStartedActivity
        assertEquals(AboutActivity::class.java.name, aboutIntent.component!!.className)
        val about = Robolectric.buildActivity(AboutActivity::class.java, aboutIntent).setup().get()
        // Reads the version text from the About screen's plain views, not from the semantics tree.
        assertTrue(Screen.viewTexts(about.window.decorView).contains("Version 1.0 (1)"))

        screen.click("More")
        // Tutorial shows the intro again even after onboarding is done.
        screen.click("Tutorial")
        assertTrue("Start" in screen.texts())
        assertFalse(instruction in screen.texts())
    }
}
