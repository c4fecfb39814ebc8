/*
 * Takes a video, either picked by the user or handed in by the launching intent, and passes it to
 * VideoEditActivity. The picker path goes through pickVideoLauncher, and the intent path runs in
 * onResume, which reads a shared EXTRA_STREAM or the intent data. Both paths end in startEdit,
 * which starts the editor through editLauncher. The flags runFromGallery, overWriteMode and
 * showOnboarding are written in onSaveInstanceState and read back in onCreate under the same keys.
 */
package jp.quasatro.videocutter.main

import app.main.ui.MainScreenContent

import androidx.activity.result.contract.ActivityResultContracts

import logging.TaggedLogger

import app.util.Preferences

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.gms.internal.measurement.i1_2
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout

import androidx.appcompat.app.AppCompatActivity

import jp.quasatro.videocutter.App
import jp.quasatro.videocutter.edit.VideoEditActivity

class MainActivity : AppCompatActivity() {

    val logger by lazy { TaggedLogger() }
    lateinit var mAdDelegate: i1_2
    var runFromGallery = false
    var overWriteMode = false
    var showOnboarding = false
    /** The compiled main screen's name for [showOnboarding]. */
    val isIntroRequired get() = showOnboarding
    /**
     * Any result, a cancel included, finishes this activity, so one launch leads to at most one
     * editing session.
     */
    val editLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            finish()
        }
    /**
     * GetContent gives null when the user backs out without choosing, so only a real uri reaches
     * startEdit.
     */
    val pickVideoLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) {
                logger.debug("pickVideoLauncher: videoUri = $uri")
                startEdit(uri)
            } else {
                logger.debug("pickVideoLauncher: no video selected")
            }
        }

    /** The compiled main screen's name for [openVideoPicker]. */
    fun pickVideo() = openVideoPicker()

    /**
     * Asks for any video MIME type; if no app can handle the request, a snackbar takes the place
     * of the picker.
     */
    fun openVideoPicker() {
        try {
            pickVideoLauncher.launch("video/*")
        } catch (e: ActivityNotFoundException) {
            // No app can pick a video: show a short snackbar instead

            // Look for a CoordinatorLayout, else the content FrameLayout, else the outermost FrameLayout
            var view: View? = window.decorView
            // Holds the best host found so far while climbing the parents. A CoordinatorLayout or
            // the content FrameLayout ends the search at once; any other FrameLayout is kept until
            // an outer one replaces it.
            var parentGroup: ViewGroup? = null
            do {
                if (view is CoordinatorLayout) {
                    parentGroup = view
                    break
                }
                if (view is FrameLayout) {
                    if (view.id == android.R.id.content) {
                        parentGroup = view
                        break
                    }
                    parentGroup = view
                }
                if (view != null) {
                    val parent = view.parent
                    // A parent that is not a View, such as the view root above the decor view,
                    // ends the loop.
                    view = if (parent is View) parent else null
                }
            } while (view != null)
            if (parentGroup == null) {
                // Snackbar.make needs a parent group, so with no host the failure surfaces as this
                // exception.
                throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")
            }

            val snackbar = Snackbar.make(parentGroup, "", Snackbar.LENGTH_SHORT)
            ((snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).messageView.text = "no gallery app"
            snackbar.duration = -1

            snackbar.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        logger.debug("start")
        // mAdDelegate is lateinit, so it is set first; reading it before this throws.
        val billingManager = (applicationContext as App).billingManager
        mAdDelegate = i1_2(billingManager)

        super.onCreate(savedInstanceState)
        // A set Onboarding preference means onboarding is skipped. When state was saved, the block
        // below overwrites this value.
        showOnboarding = !Preferences.Onboarding
        setContent {
            MainScreenContent(this, 1).invoke(currentComposer, 0)
        }

        if (savedInstanceState != null) {
            logger.debug("データ復帰")

            // データ復帰
            runFromGallery = savedInstanceState.getBoolean("mRunFromGallery")
            overWriteMode = savedInstanceState.getBoolean("mOverWriteMode")
            showOnboarding = savedInstanceState.getBoolean("mShowOnboarding")
            logger.debug("mRunFromGallery[$runFromGallery]")
        }
    }

    override fun onResume() {
        super.onResume()
        logger.debug("start")

        // After the editor returns, finish() has already run. Stopping here keeps the unchanged
        // launch intent from opening the editor a second time.
        if (isFinishing) {
            logger.debug("finish済みなので後続処理不要")
            return
        }

        val intent = intent
        val action = intent.action

        logger.debug("action[$action]")

        // A shared item arrives in EXTRA_STREAM. Any other action carries the uri as intent data,
        // which is null for a plain launcher start.
        var targetUri: Uri?
        if (Intent.ACTION_SEND == action) {
            val extras = intent.extras
            logger.debug("ACTION_SEND: $extras")
            targetUri = if (extras != null) {
                if (extras.containsKey(Intent.EXTRA_STREAM)) {
                    intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
                } else {
                    logger.debug("extras: no extra stream")
                    null
                }
            } else {
                logger.debug("extras is null")
                null
            }
        } else {
            targetUri = intent.data
            logger.debug("ギャラリーからの呼び出し: $targetUri")
        }

        logger.debug("targetUri: $targetUri")

        // With no uri, the main screen stays up so the user can pick a video by hand.
        if (targetUri != null) {
            logger.info("uri: $targetUri")

            // ギャラリーから起動された

            runFromGallery = true

            overWriteMode = intent.getBooleanExtra("OVERWRITE_MODE", false)
            logger.debug("OverWriteMode[$overWriteMode]")
            startEdit(targetUri)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        logger.info("save mRunFromGallery[$runFromGallery], mOverWriteMode[$overWriteMode], mShowOnboarding[$showOnboarding]")
        outState.putBoolean("mRunFromGallery", runFromGallery)
        outState.putBoolean("mOverWriteMode", overWriteMode)
        outState.putBoolean("mShowOnboarding", showOnboarding)
    }

    fun startEdit(dataUri: Uri) {
        val intent = Intent(this, VideoEditActivity::class.java)
        intent.data = dataUri
        // The editor gets the flag under the key OverWriteMode, while onResume reads it from the
        // incoming intent under OVERWRITE_MODE.
        intent.putExtra("OverWriteMode", overWriteMode)
        editLauncher.launch(intent)
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
