/*
 * Runs one of two actions on the edit activity, picked by kind. Kind 0 prepares playback. If the
 * view model's UI state is already initialized, it only pauses the existing player. Otherwise it
 * builds a paused ExoPlayer over a progressive media source for the target URI, makes sure a
 * shared SimpleCache exists, attaches the player to playerView with gesture, touch and player
 * listeners, and marks the player ready. Any other kind shows the InterstitialAd held in
 * mAdDelegate.c when mAdDelegate.q() is true, and logs an error if that field is null.
 */
package app.edit.handlers

import android.view.GestureDetector
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import androidx.media3.extractor.DefaultExtractorsFactory
import com.google.android.gms.ads.interstitial.InterstitialAd
import common.PlayerCache
import java.io.File
import java.util.Collections
import jp.quasatro.videocutter.edit.VideoEditActivity
import kotlinx.coroutines.flow.update
import logging.FileLogger

class PlayerOrAdRunnable(val activity: VideoEditActivity, val kind: Int) : Runnable {

    override fun run() {
        // player stays null unless both playerView and its player exist, so the pause below is
        // then skipped.
        var player: Player? = null
        when (kind) {
            0 -> {
                activity.logger.debug("load from intent(in): [" + activity.viewModel.getTargetUri() + "]")
                if (activity.viewModel.uiState.value.initialized) {
                    val playerView = activity.playerView
                    if (playerView != null) {
                        player = playerView.player
                    }
                    if (player != null) {
                        player.playWhenReady = false
                    }
                    activity.viewModel.setPaused(false)
                } else {
                    val exoPlayer = ExoPlayer.Builder(activity).build()
                    activity.viewModel.uiState.update { it.copy(initialized = false) }
                    val applicationContext = activity.applicationContext
                    val bandwidthMeter = DefaultBandwidthMeter.Builder(applicationContext).build()
                    val dataSourceFactory = DefaultDataSource.Factory(activity).setTransferListener(bandwidthMeter)
                    // The cache is created only when PlayerCache.cache is still null, in the
                    // exoplayer-cache folder under externalCacheDir. It is then kept for later
                    // runs, because SimpleCache refuses a second instance on the same folder, and
                    // NoOpCacheEvictor never removes entries.
                    if (PlayerCache.cache == null) {
                        val evictor = NoOpCacheEvictor()
                        PlayerCache.cache = SimpleCache(File(activity.externalCacheDir, "exoplayer-cache"), evictor)
                    }
                    val uri = activity.viewModel.getTargetUri()
                    val mediaItem = MediaItem.fromUri(uri)
                    val extractorsFactory = DefaultExtractorsFactory()
                    val mediaSource: MediaSource = ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(mediaItem)
                    val mediaSources = Collections.singletonList(mediaSource)
                    exoPlayer.setMediaSources(mediaSources)
                    // The player is prepared and attached with playWhenReady false, so it loads
                    // the media but stays paused until something starts it.
                    exoPlayer.prepare()
                    activity.playerView?.setPlayer(exoPlayer)
                    exoPlayer.playWhenReady = false
                    // With the built-in controller off, touches on playerView reach only
                    // PlayerTouchListener, which is given a GestureDetector driven by
                    // EditGestureListener.
                    activity.playerView?.setUseController(false)
                    activity.playerView?.setArtworkDisplayMode(1)
                    activity.viewModel.setPaused(false)
                    activity.viewModel.setPlayerReady(true)
                    val detector = GestureDetector(activity, EditGestureListener(activity))
                    activity.playerView?.setOnTouchListener(PlayerTouchListener(activity, detector))
                    exoPlayer.addListener(PlayerEventListener(activity))
                }
            }
            else -> {
                val adDelegate = activity.mAdDelegate
                if (adDelegate.q()) {
                    // The cast throws if mAdDelegate.c holds something other than an
                    // InterstitialAd or null.
                    val interstitialAd = adDelegate.c as InterstitialAd?
                    if (interstitialAd == null) {
                        FileLogger.logErrorWithCaller("The interstitial ad wasn't ready yet.")
                    } else {
                        // show needs the activity as the host that displays the ad.
                        interstitialAd.show(activity)
                        FileLogger.infoWithCaller("show interstitial ad")
                    }
                }
            }
        }
    }
}
