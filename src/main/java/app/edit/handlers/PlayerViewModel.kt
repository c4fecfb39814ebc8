/*
 * Holds the edit screen's playback state: a UiState flow with the trim range, duration, keyframes
 * and player flags, plus a shared flow of seek requests. loadMediaInfo reads the target URI from
 * saved state, loads metadata on the IO dispatcher, sets the range to the whole clip and snaps its
 * end to a keyframe. Until that succeeds, keyFrames stays null and the range-step helpers return
 * null without acting. Each helper moves one end of the range, then asks for a seek to it through
 * requestSeek. Range edits set changed to true.
 */
package app.edit.handlers

import android.net.Uri
import androidx.core.net.toUri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import app.media.MediaMetadata
import app.util.Preferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import app.timing.KeySampleTimes
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.TaggedLogger

class PlayerViewModel(
    application: android.app.Application,
    handle: SavedStateHandle
) : AndroidViewModel(application) {
    val logger by lazy { TaggedLogger(this::class.java) }

    /**
     * Read from the SavedStateHandle key TARGET_URI; getTargetUri depends on it being set.
     */
    @JvmField var targetUri: String? = handle.get("TARGET_URI")

    @JvmField var overWriteMode: Boolean? = handle.get("OVER_WRITE_MODE")

    fun getTimeline() = uiState.value.keyFrames

    /**
     * Throws NullPointerException if TARGET_URI was absent from the saved state.
     */
    fun getTargetUri(): Uri {
        return targetUri!!.toUri()
    }

    /**
     * Arguments follow the copy order: range start, range end and duration are 0, keyFrames is
     * null and every flag is false. The one exception is showTutorial, which is true until the
     * preference records that the tutorial was shown.
     */
    @JvmField val uiState = MutableStateFlow(
        UiState(
            0, 0, 0, null, false, false, 0, false, false, false, !Preferences.tutorialShown
        )
    )
    @JvmField val uiStateFlow: StateFlow<UiState> = uiState.asStateFlow()

    var changed: Boolean? = handle.get("CHANGED")

    // 再生モード
    @JvmField var playbackMode = PlaybackMode.None

    // ============ シーク操作用の SharedFlow ============
    val seekRequests = MutableSharedFlow<Long>()
    /**
     * Read-only view for collectors. Emits go through seekRequests.
     */
    val seekFlow = seekRequests.asSharedFlow()

    @JvmField var positionMs = 0L
    private var startPosition = 0L
    private var endPosition = 0L
    private var wasPlaying = false
    @JvmField var savedPosition = 0L

    /**
     * Returns false and leaves the state untouched when the metadata or its keyframes are missing.
     */
    suspend fun loadMediaInfo():Boolean {

        val mediaMetadata = fetchMediaInfo()

        if (mediaMetadata== null || mediaMetadata.keyFrames==null) {
            return false
        }

        logger.debug("動画情報取得完了: $mediaMetadata")
        val duration=mediaMetadata.duration
        // UI状態を一度に更新する
        uiState.update {
            it.copy(
                // duration: 再生時間
                durationMs = duration,
                // keyFrames: キーフレーム一覧
                keyFrames = mediaMetadata.keyFrames,
                rangeStartMs = 0,
                rangeEndMs = duration
            )
        }
        // 終了位置をキーフレームに合わせる
        val durationSec = duration / (1000.0)
        // Snapping works in seconds. If snapToKeyTime(10.5) returned 10.0 for a 10500 ms clip,
        // positionMs would become 10000.
        positionMs = ((getTimeline()?.snapToKeyTime(durationSec) ?: durationSec) * 1000.0).toLong()
        // This also sets changed to true, so a fresh load counts as a change.
        setPosition(positionMs)
        return true
    }

    suspend fun fetchMediaInfo(): MediaMetadata? {
        logger.debug("mp4parserで動画情報を取得する")
        val context = getApplication<android.app.Application>().applicationContext
        val uri = getTargetUri()

        // I/Oはbackgroundで行う
        val result = withContext(Dispatchers.IO) {
            val loader = app.media.MediaMetadataLoader(context, uri)
            loader.load()
        }

        // A result without keyframes is discarded as null, just like a failed load.
        return if(result?.keyFrames==null) null else result
    }

    // ローディング状態の設定
    fun setMuted(muted: Boolean) {
        // The flag is written to isLoading. isMuted is left unchanged.
        uiState.update { it.copy(isLoading = muted) }
    }

    fun setPaused(paused: Boolean) {
        // The argument is copied into isPlaying as given.
        uiState.update { it.copy(isPlaying = paused) }
    }

    fun setTapSpeed(controller: Player, tapping: Boolean) {
        // trueなら 2.0, falseなら 1.0
        logger.debug("tapping: $tapping")
        // Switching to 2x is refused unless the player is READY and isPlaying is true. Switching
        // back to 1x always goes through.
        if (tapping && ( controller.playbackState != Player.STATE_READY || !uiStateFlow.value.isPlaying)){
            // 再生速度変更不可
            logger.debug("再生速度変更不可: playbackState=${controller.playbackState}, isPlaying=${uiStateFlow.value.isPlaying}")
            return
        }
        // highSpeedMode is updated before the player speed, so the UI flag reflects the request
        // even before the player applies it.
        uiState.update { it.copy(highSpeedMode = tapping) }
        if (tapping) {
            logger.debug("再生速度を 2f に変更")
            controller.setPlaybackParameters(PlaybackParameters(2.0f))
            return
        }
        logger.debug("再生速度を 1f に戻す")
        controller.setPlaybackParameters(PlaybackParameters(1.0f))
    }

    fun setSeekOffset(ms: Long) {
        // Only the UI state changes here. The player is not asked to seek.
        uiState.update { it.copy(currentPositionMs = ms) }
    }

    fun requestSeek(ms: Long) {
        // Launched in viewModelScope so that non-suspending callers can emit. The emit suspends
        // until the collectors receive the value, and it is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            EmitSeekCoroutine(this@PlayerViewModel, ms).run()
        }
    }

    fun setPosition(ms: Long) {
        // rangeEndMs is the only range field changed here; rangeStartMs keeps its value.
        uiState.update { it.copy(rangeEndMs = ms) }
        changed = true
    }

    fun setDuration(ms: Long) {
        // rangeStartMs is the only range field changed here; rangeEndMs keeps its value.
        uiState.update { it.copy(rangeStartMs = ms) }
        changed = true
    }

    fun setPlayerReady(ready: Boolean) = uiState.update { it.copy(initialized = ready) }

    /**
     * Checks no bound before moving the start back. The seek re-reads the state so it goes to the
     * newly set start.
     */
    fun startRangeToLeftFrame() = getTimeline()?.let { setDuration(it.previousKeyTime(uiState.value.rangeStartMs)); requestSeek(uiState.value.rangeStartMs) }

    /**
     * The next keyframe is accepted only if it lies strictly before the end. For example, with
     * start 2000, end 4000 and a next keyframe at 4000, nothing moves.
     */
    fun startRangeToRightFrame() = getTimeline()?.nextKeyTime(uiState.value.rangeStartMs)?.takeIf { it < uiState.value.rangeEndMs }?.let { setDuration(it); requestSeek(it) }

    /**
     * The previous keyframe must lie strictly after the start, so the range never collapses to
     * zero length.
     */
    fun endRangeToLeftFrame() = getTimeline()?.previousKeyTime(uiState.value.rangeEndMs)?.takeIf { it > uiState.value.rangeStartMs }?.let { setPosition(it); requestSeek(it) }

    /**
     * The new end is not checked against the start or the duration before it is stored and sought
     * to.
     */
    fun endRangeToRightFrame() = getTimeline()?.let { setPosition(it.nextKeyTime(uiState.value.rangeEndMs)); requestSeek(uiState.value.rangeEndMs) }
}

/** The edit screen's modes for the range slider: which end moved last. */
enum class PlaybackMode { Start, End, None }

/** Named copy of the Java UiState, as a data class would have it. */
fun UiState.copy(
    rangeStartMs: Long = this.rangeStartMs, rangeEndMs: Long = this.rangeEndMs, durationMs: Long = this.durationMs,
    keyFrames: KeySampleTimes? = this.keyFrames, isPlaying: Boolean = this.isPlaying, isMuted: Boolean = this.isMuted,
    currentPositionMs: Long = this.currentPositionMs, highSpeedMode: Boolean = this.highSpeedMode,
    isLoading: Boolean = this.isLoading, initialized: Boolean = this.initialized, showTutorial: Boolean = this.showTutorial
) = UiState(rangeStartMs, rangeEndMs, durationMs, keyFrames, isPlaying, isMuted, currentPositionMs, highSpeedMode, isLoading, initialized, showTutorial)
