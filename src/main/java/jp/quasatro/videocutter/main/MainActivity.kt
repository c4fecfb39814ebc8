package jp.quasatro.videocutter.main

import snackbar.SnackbarCompat
import snackbar.SnackbarRecord

import app.main.ui.MainScreenContent
import app.util.SnackbarManager

import contract.ResultContract

import logging.TaggedLogger

import prefs.Preferences

import accessibility.AccessibilityTimeouts

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.activity.compose.setContent
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.gms.internal.measurement.i1_2
import com.google.android.material.snackbar.SnackbarContentLayout

import compat.CompatActivity

import jp.quasatro.videocutter.App
import jp.quasatro.videocutter.edit.VideoEditActivity

class MainActivity : CompatActivity() {

    val logger by lazy { TaggedLogger() }
    lateinit var appStore: i1_2
    var runFromGallery = false
    var overWriteMode = false
    var showOnboarding = false
    val editLauncher =
        registerForActivityResult(ResultContract(4)) {
            // The activity finishes after the editor returns, whatever its result.
            finish()
        }
    val pickVideoLauncher =
        registerForActivityResult(ResultContract(1)) { uri ->
            if (uri != null) {
                logger.debug("pickVideoLauncher: videoUri = $uri")
                startEdit(uri)
            } else {
                logger.debug("pickVideoLauncher: no video selected")
            }
        }

    fun openVideoPicker() {
        try {
            pickVideoLauncher.launch("video/*")
        } catch (e: ActivityNotFoundException) {
            // No app can pick a video: show a short snackbar instead

            // Look for a CoordinatorLayout, else the content FrameLayout, else the outermost FrameLayout
            var view: View? = window.decorView
            // Walks up from the decor view. A CoordinatorLayout or the android.R.id.content
            // FrameLayout ends the search; otherwise each FrameLayout seen replaces the last, so
            // the outermost one wins.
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
                    view = if (parent is View) parent else null
                }
            } while (view != null)
            // With no CoordinatorLayout or FrameLayout on the path there is nowhere to attach the
            // snackbar, so this throws instead.
            if (parentGroup == null) {
                throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")
            }

            val context = parentGroup.context
            val inflater = LayoutInflater.from(context)
            // The first layout is used only when both styled attributes resolve; the array is
            // recycled once both values are read.
            val array = context.obtainStyledAttributes(SnackbarCompat.STYLE_ATTRS)
            val resourceId = array.getResourceId(0, -1)
            val resourceId1 = array.getResourceId(1, -1)
            array.recycle()
            val layout = inflater.inflate(
                if (resourceId != -1 && resourceId1 != -1) 2131558501 else 2131558438,
                parentGroup,
                false
            ) as SnackbarContentLayout
            val snackbar = SnackbarCompat(context, parentGroup, layout, layout)
            (snackbar.view.getChildAt(0) as SnackbarContentLayout).messageView.text = "no gallery app"
            snackbar.duration = -1

            val manager = SnackbarManager.getInstance()
            var duration = snackbar.duration
            // On API 29+ the accessibility service may lengthen the timeout. A duration of -2 is
            // left unchanged.
            if (duration != -2 && Build.VERSION.SDK_INT >= 29) {
                duration = AccessibilityTimeouts.recommendedTimeout(snackbar.accessibilityManager, duration)
            }
            val callback = snackbar.managerCallback
            // Current and next snackbar records and their timeouts are read and written only while
            // holding this lock.
            synchronized(manager.lock) {
                if (manager.isCurrentSnackbarLocked(callback)) {
                    // Already showing: update its duration and restart the timeout
                    val current = manager.currentSnackbar as SnackbarRecord
                    current.duration = duration
                    (manager.handler as Handler).removeCallbacksAndMessages(current)
                    manager.scheduleTimeoutLocked(manager.currentSnackbar as SnackbarRecord)
                } else {
                    // A queued record for the same callback is reused, so one snackbar is never
                    // queued twice.
                    val next = manager.nextSnackbar as SnackbarRecord?
                    if (next != null && next.callback.get() === callback) {
                        (manager.nextSnackbar as SnackbarRecord).duration = duration
                    } else {
                        manager.nextSnackbar = SnackbarRecord(duration, callback)
                    }
                    val current = manager.currentSnackbar as SnackbarRecord?
                    if (current == null || !manager.cancelSnackbarLocked(current, 4)) {
                        manager.currentSnackbar = null
                        manager.showNextSnackbarLocked()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        logger.debug("start")
        // appStore is lateinit, so it is set first; reading it before this throws.
        val billingManager = (applicationContext as App).billingManager
        appStore = i1_2(billingManager)

        super.onCreate(savedInstanceState)
        // Onboarding shows until the preference is set; a saved state overrides this below.
        showOnboarding = !Preferences.Onboarding
        setContent {
            MainScreenContent()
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

        // When the editor returns, editLauncher's callback finishes this activity before onResume
        // runs, and this return keeps the same intent from relaunching the editor.
        if (isFinishing) {
            logger.debug("finish済みなので後続処理不要")
            return
        }

        val intent = intent
        val action = intent.action

        logger.debug("action[$action]")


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

        if (targetUri != null) {
            logger.info("uri: $targetUri")

            // ギャラリーから起動された

            runFromGallery = true

            // Overwrite mode is read only when a uri arrives and defaults to false.
            overWriteMode = intent.getBooleanExtra("OVERWRITE_MODE", false)
            logger.debug("OverWriteMode[$overWriteMode]")
            startEdit(targetUri)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        logger.info("save mRunFromGallery[$runFromGallery], mOverWriteMode[$overWriteMode], mShowOnboarding[$showOnboarding]")
        // These keys must match the ones read back in onCreate.
        outState.putBoolean("mRunFromGallery", runFromGallery)
        outState.putBoolean("mOverWriteMode", overWriteMode)
        outState.putBoolean("mShowOnboarding", showOnboarding)
    }

    fun startEdit(dataUri: Uri) {
        val intent = Intent(this, VideoEditActivity::class.java)
        intent.data = dataUri
        intent.putExtra("OverWriteMode", overWriteMode)
        editLauncher.launch(intent)
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
