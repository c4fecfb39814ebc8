/*
 * Hosts the video editing screen around a media player held in playerView and a PlayerViewModel
 * that carries the UI state. onCreate asks for the notification permission on Android 13 and later
 * and stores the target URI and overwrite flag. It also sets up Remote Config, loads an
 * interstitial only when the delegate allows it, sets the Compose content and launches the
 * state-observing and clip-count coroutines. Play and pause go through syncPlayerState, which
 * chooses its action from the player's state and the range in the UI state. A Back press and
 * release pair leads to confirmExit, and the lifecycle callbacks pause, resume, stop and release
 * the player.
 */
package jp.quasatro.videocutter.edit

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import app.edit.handlers.CheckClipCountCoroutine
import app.edit.handlers.EditResultHandler
import app.edit.handlers.EditScreenContent
import app.edit.handlers.PlayerViewModel
import app.edit.handlers.ConvertDialogClickListener
import app.edit.handlers.DialogClickListener
import app.edit.handlers.VideoEditRunnable
import app.edit.handlers.PlayerOrAdRunnable
import app.edit.handlers.copy
import androidx.compose.runtime.currentComposer
import app.edit.handlers.ObserveEditStateCoroutine
import app.edit.handlers.StartCheckCoroutine
import app.media.InterstitialAdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.internal.measurement.i1_2
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import format.DurationFormatter
import jp.quasatro.videocutter.App
import jp.quasatro.videocutter.R
import logging.AppLog
import logging.DebugMode
import logging.TaggedLogger
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import remoteconfig.RemoteConfigHolder
import java.util.Locale

class VideoEditActivity : AppCompatActivity() {

    lateinit var mAdDelegate: i1_2

    /**
     * Starts null, and every use is null-safe, so player calls made before a player is set do
     * nothing.
     */
    @JvmField var playerView: PlayerView? = null

    // Compose ⇄ ViewModel ⇄ Activity の Flow で状態を受け取る
    val editViewModel: PlayerViewModel by viewModels()
    val viewModel get() = editViewModel

    val logger by lazy { TaggedLogger("VideoEditActivity") }

    /**
     * Bound to the main looper so that posted runnables run on the UI thread; onResume uses it for
     * a short delay.
     */
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Set on the Back key-down and read on key-up, so only a release that follows a press seen
     * here triggers confirmExit.
     */
    private var backKeyHeld = false

    /**
     * True between onResume and onPause.
     */
    var resumed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        logger.debug("")

        // AdMob
        mAdDelegate = i1_2((applicationContext as App).billingManager)

        super.onCreate(savedInstanceState)

        // 通知の権限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permission = ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS")
            // This is true after an earlier denial, so a dialog explains the request before asking
            // again; otherwise the system prompt is shown directly.
            val shouldShowRationale = shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")
            if (permission == PackageManager.PERMISSION_GRANTED) {
                logger.debug("POST_NOTIFICATION: 通知許可済み")
            } else if (shouldShowRationale) {
                logger.info("POST_NOTIFICATION: 以前に「許可をしない」を選択済み")
                val onPositive = { permissionLauncher.launch("android.permission.POST_NOTIFICATIONS") }
                val onNegative = { logger.debug("POST_NOTIFICATION: canceled") }
                AlertDialog.Builder(this)
                    .setIcon(R.mipmap.ic_launcher)
                    .setTitle(R.string.app_name)
                    .setMessage(R.string.msg_permission_notification)
                    .setPositiveButton(android.R.string.ok) { _, _ -> onPositive() }
                    .setNegativeButton(android.R.string.cancel) { _, _ -> onNegative() }
                    .show()
            } else {
                logger.debug("POST_NOTIFICATION: 通知許可リクエスト")
                // permissionLauncher is registered as a property initializer, which is before
                // STARTED, so launching it from onCreate is allowed.
                permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
            }
        }

        // 起動 intent
        val intent = intent
        val targetUri = intent.data ?: run {
            logger.error("invalid data (null)")
            finish()
            return
        }
        editViewModel.targetUri = targetUri.toString()
        logger.debug("targetUri[${editViewModel.getTargetUri()}]")

        editViewModel.overWriteMode = intent.getBooleanExtra("OverWriteMode", false)

        // Remote Config
        AppLog.log("start")
        val remoteConfig = RemoteConfigHolder.remoteConfig
        // Debug builds may refetch every 60 s; otherwise at most once every 900 s (15 minutes).
        val fetchIntervalSec = if (DebugMode.isEnabled()) 60L else 900L
        remoteConfig.setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(fetchIntervalSec)
                .build()
        )
        RemoteConfigHolder.remoteConfig.setDefaultsAsync(RemoteConfigHolder.defaults)
        // The completion listener is empty: fetched values are activated, but nothing here reacts
        // to the result.
        RemoteConfigHolder.remoteConfig.fetchAndActivate().addOnCompleteListener { }

        // インタースティシャル広告の読み込み
        val adDelegate = mAdDelegate
        // The interstitial is loaded only when adDelegate.q() returns true, and the same delegate
        // is handed to the load callback.
        if (adDelegate.q()) {
            InterstitialAd.load(
                this,
                "ca-app-pub-0000000000000000/0000000000",
                AdRequest.Builder().build(),
                InterstitialAdLoadCallback(adDelegate)
            )
        }

        setContent {
            EditScreenContent(this, 1).invoke(currentComposer, 0)
        }

        // Both coroutines run in lifecycleScope and are cancelled when the activity is destroyed.
        lifecycleScope.launch {
            ObserveEditStateCoroutine(this@VideoEditActivity).invoke(this)
        }

        // The clip count check runs on the main thread: it shows dialogs; the loading itself runs on IO.
        lifecycleScope.launch {
            CheckClipCountCoroutine(this@VideoEditActivity).invoke(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        logger.debug("destroy")

        // 動画をクローズする
        releasePlayer()

        // stop() in releasePlayer comes first, then release() frees the player; a null player
        // skips both.
        playerView?.player?.release()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Consuming the key-down keeps the default Back handling from finishing the
                // activity before confirmExit can ask.
                backKeyHeld = true
                return true
            }

            else -> return super.onKeyDown(keyCode, event)
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (backKeyHeld) {
                    confirmExit()
                }
                // Cleared after every release, so a later key-up without a matching key-down does
                // nothing.
                backKeyHeld = false
                return true
            }

            else -> return super.onKeyUp(keyCode, event)
        }
    }

    override fun onPause() {
        super.onPause()

        resumed = false
        // Playback halts whenever the screen leaves the foreground.
        playerView?.player?.playWhenReady = false
        editViewModel.setPaused(false)
    }

    override fun onResume() {
        super.onResume()

        resumed = true

        logger.info("playing[${editViewModel.uiState.value.isPlaying}], muting[${editViewModel.uiState.value.isMuted}]")

        // Posted to the main looper, so the player is prepared (or paused) 10 ms after onResume has returned.
        mainHandler.postDelayed(PlayerOrAdRunnable(this, 0), 10)

        // A new check coroutine is launched on every resume, not just the first.
        lifecycleScope.launch {
            StartCheckCoroutine(this@VideoEditActivity).invoke(this)
        }
    }

    companion object Sync {

        const val UNSET = -1

        @JvmStatic
        fun syncPlayerState(activity: VideoEditActivity) {
            // Without a player this does nothing, not even logging.
            val player = activity.playerView?.player ?: return

            val state = player.playbackState
            val stateName = when (state) {
                Player.STATE_IDLE -> "idle" // 動画の読み込みが始まる前か、プレイヤーまたはエラーを持つ
                Player.STATE_BUFFERING -> "buffering" // プレイヤーが現在の位置でデータをロードできない
                Player.STATE_READY -> "ready" // プレイヤーが現在の位置から即座に再生できる
                Player.STATE_ENDED -> "ended" // プレイヤーが全てのメディアの再生が完了した
                else -> "(unknown)"
            }
            activity.logger.debug("state[$stateName]")

            // IDLE and BUFFERING only log. For READY with a range of 2000–5000 ms, a position of
            // 5200 seeks to 2000 and then plays, while a position of 3000 plays on from 3000; if
            // already playing, it stops.
            when (state) {
                Player.STATE_READY -> {
                    if (!activity.editViewModel.uiState.value.isPlaying) {
                        val uiState = activity.editViewModel.uiState.value
                        val min = uiState.rangeStartMs
                        val max = uiState.rangeEndMs

                        activity.logger.debug("pause -> play: min[$min]ms, max[$max]ms, current[${player.currentPosition}]")

                        // current < max の場合はそのまま再生する

                        val current = player.currentPosition
                        if (current >= max) {
                            activity.logger.debug("seek to min[$min]")
                            player.seekTo(min)
                        }

                        player.playWhenReady = true
                        // setPaused receives true wherever playback is started here and false
                        // wherever it is stopped.
                        activity.editViewModel.setPaused(true)
                    } else {
                        player.playWhenReady = false
                        activity.editViewModel.setPaused(false)
                    }
                }

                Player.STATE_ENDED -> {
                    // After the end of media, playback restarts from 0, not from the range start.
                    player.seekTo(0L)
                    player.playWhenReady = true
                    activity.editViewModel.setPaused(true)
                }
            }
        }
    }

    /**
     * Snaps the chosen range to key frames and asks for confirmation before converting with the
     * snapped bounds.
     */
    fun showCorrectionDialog() {

        val builder = AlertDialog.Builder(this)
            .setIcon(R.mipmap.ic_launcher)
            .setTitle(R.string.app_name)

        val uiState = editViewModel.uiState.value
        val min = uiState.rangeStartMs
        val max = uiState.rangeEndMs

        // snapToKeyTime works in seconds; when keyFrames is null, both bounds stay as they are.
        val minSec = min / 1000.0
        val maxSec = max / 1000.0

        val keyFrames = uiState.keyFrames
        val newMinSec = keyFrames?.snapToKeyTime(minSec) ?: minSec
        val newMaxSec = keyFrames?.snapToKeyTime(maxSec) ?: maxSec

        logger.debug("補正 $minSec -> $newMinSec, $maxSec -> $newMaxSec")

        // Truncates back to milliseconds: 2.3456 s becomes 2345.6 and then 2345 ms.
        val minMs = newMinSec.times(1000).toLong()
        val maxMs = newMaxSec.times(1000).toLong()
        val durationMs = maxMs - minMs

        // Falls back to 0.0 with no key frames; Locale.US keeps the decimal separator a point, as
        // in "1.5".
        val avgKeyTimeDiff = editViewModel.uiState.value.keyFrames?.averageSampleDuration() ?: 0.0
        val message =
            getString(
                R.string.msg_alert_correction_message,
                DurationFormatter.format(minMs),
                DurationFormatter.format(maxMs),
                "${DurationFormatter.format(durationMs)} (${durationMs}ms)",
                String.format(Locale.US, "%.1f", avgKeyTimeDiff)
            )

        // OK passes the snapped millisecond bounds on to ConvertDialogClickListener; Cancel only
        // closes the dialog.
        builder
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, ConvertDialogClickListener(this, minMs, maxMs))
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * 編集画面を終了する
     */
    fun confirmExit() {
        logger.debug("loading[${editViewModel.uiState.value.isLoading}], changed[${editViewModel.changed}]")

        // The == true test means a flag that is not true exits without asking.
        if (editViewModel.changed == true) {
            // 編集内容を破棄していいかどうかを確認する
            val builder = AlertDialog.Builder(this)
            builder.setIcon(R.mipmap.ic_launcher)
            builder.setTitle(R.string.app_name)
            builder.setMessage(R.string.alert_message_exit)

            builder.setPositiveButton(android.R.string.ok) { _, _ ->
                releasePlayer()
                // Both the confirmed and the unchanged path finish with RESULT_OK.
                setResult(Activity.RESULT_OK)
                finish()
            }
            // NGの場合は何もしない
            builder.setNegativeButton(android.R.string.cancel, null)
            builder.show()

        } else {
            // そのまま終了
            releasePlayer()
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    fun releasePlayer() {
        // This only stops playback; the player object is released in onDestroy.
        playerView?.player?.stop()
    }

    /**
     * Both launchers are registered during construction, as registerForActivityResult requires.
     * EditResultHandler receives each result, told apart by its second argument.
     */
    @JvmField val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { EditResultHandler(this, 0).onActivityResult(it) }

    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { EditResultHandler(this, 1).onActivityResult(it) }

    /**
     * The same toggle logic serves both the play/pause button and any other caller.
     */
    fun onPlayPauseClick() = syncPlayerState(this)

    /** Back to the range start. */
    fun onBackwardClick() {
        val start = editViewModel.uiStateFlow.value.rangeStartMs
        playerView?.player?.seekTo(start)
        // The view model records the range start as the seek offset, matching the player's new
        // position.
        editViewModel.setSeekOffset(start)
    }

    fun onMuteUnmuteClick() {
        val muted = !editViewModel.uiStateFlow.value.isMuted
        // Volume is either 0 or 1. The UI state changes through update, so isMuted flips
        // atomically with the rest of the state kept.
        playerView?.player?.volume = if (muted) 0f else 1f
        editViewModel.uiState.update { it.copy(isMuted = muted) }
    }

    /** The option menu: media info, tutorial. */
    fun showOptionMenu() {
        // The two labels and the two runnables are listed in the same order, so the item index
        // picks the matching runnable.
        AlertDialog.Builder(this)
            .setItems(arrayOf(getString(R.string.edit_menu_media_info), getString(R.string.edit_menu_tutorial)),
                DialogClickListener(0, arrayListOf(VideoEditRunnable(this, 0), VideoEditRunnable(this, 1))))
            .show()
    }
}
