package jp.quasatro.videocutter

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.net.Uri
import host.FolderStorageProvider
import jp.quasatro.videocutter.edit.TestVideo
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command: `mvn -B -o test -Dtest=StartApp [-Dvideo=/path/to/video.mp4]`. It launches the
 * app as the launcher does (App, the content providers and the launcher activity from the manifest), or with the video
 * handed in as a view intent; it prints what each screen shows, taps the intro's Start on a first
 * start, follows the screens the app opens, and saves the last one as target/screenshot.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
open class StartApp {

    @Test
    fun start() {
        val screen = Screen()
        val app = RuntimeEnvironment.getApplication()
        createManifestProviders()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val video = System.getProperty("video")
        val intent = if (video.isNullOrEmpty()) launcher
        else Intent(Intent.ACTION_VIEW).setDataAndType(handIn(File(video)), "video/*").setComponent(launcher.component)

        var activity = open(intent, screen)
        if ("Start" in screen.texts()) {
            println("(tapping Start)")
            screen.click("Start")
            show(activity, screen)
        }
        while (true) {
            val next = shadowOf(activity).nextStartedActivity ?: break
            if (next.component?.packageName != app.packageName) {
                println("(the app asks the system: $next)")
                break
            }
            activity = open(next, screen)
        }
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val png = File("target/screenshot.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${png.absolutePath}")
        assertTrue(png.length() > 0)
    }

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent, screen: Screen): Activity {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get().also {
            // The player prepares the video on a thread of its own.
            repeat(100) { screen.idle(); Thread.sleep(10) }
            show(it, screen)
        }
    }

    /**
     * What the device gives a video handed in under Robolectric: the storage providers, the media
     * framework's answers read from the file itself, an AAC decoder, and the notification permission.
     */
    private fun handIn(video: File): Uri {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildContentProvider(FolderStorageProvider::class.java)
            .create(ProviderInfo().apply { authority = "media;com.android.externalstorage.documents" })
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        TestVideo.addAudioDecoder()
        return TestVideo.standIn(video)
    }

    companion object {
        /** As the device does when the app's process starts: it creates each content provider that the manifest declares. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun createManifestProviders() {
            val app = RuntimeEnvironment.getApplication()
            app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty().forEach {
                Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
            }
        }
    }

    private fun show(activity: Activity, screen: Screen) {
        println("== ${activity.javaClass.simpleName}")
        (screen.texts(activity.window.decorView) + Screen.viewTexts(activity.window.decorView)).forEach { println("  $it") }
    }
}

/** The start command's run in the test suite, on a first start: it ends on the main screen. */
class StartAppTest : StartApp()
