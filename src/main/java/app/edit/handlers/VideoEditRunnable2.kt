package app.edit.handlers

import android.view.GestureDetector
import common.PlayerCache
import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.Objects
import java.util.Random
import jp.quasatro.videocutter.edit.VideoEditActivity
import kotlinx.coroutines.flow.update
import logging.FileLogger

/**
 * Kind 0 prepares the player, or pauses it if one is ready. Any other kind shows the interstitial
 * ad when the delegate allows it.
 */
class VideoEditRunnable2(val activity: VideoEditActivity, val kind: Int) : Runnable {

    override fun run() {
        var player: Z1.N_2? = null
        when (kind) {
            0 -> {
                activity.logger.log("load from intent(in): [" + activity.viewModel.getVideoUri() + "]")
                // Once a player is ready, later runs only pause it, so setup below happens once
                // until isPlayerReady is cleared.
                if (activity.viewModel.uiState.value.isPlayerReady) {
                    val playerView = activity.playerView
                    if (playerView != null) {
                        player = playerView.player
                    }
                    if (player != null) {
                        (player as i2.w_2).X(false)
                    }
                    activity.viewModel.setPlaying(false)
                } else {
                    val builder = i2.j_2(activity, P3.c_2(activity, 15))
                    c2.b_2.h(!builder.t)
                    // The flag is set right after the check, so a second build from this builder
                    // sees it already true.
                    builder.t = true
                    val exoPlayer = i2.w_2(builder)
                    // isPlayerReady stays false during setup and becomes true only at the end.
                    activity.viewModel.mutableUiState.update { it.copy(isPlayerReady = false) }
                    val applicationContext = activity.applicationContext
                    val initialBitrates = HashMap<Int, Long>(8)
                    initialBitrates[0] = 1000000L
                    initialBitrates[2] = -9223372036854775807L
                    initialBitrates[3] = -9223372036854775807L
                    initialBitrates[4] = -9223372036854775807L
                    initialBitrates[5] = -9223372036854775807L
                    initialBitrates[10] = -9223372036854775807L
                    initialBitrates[9] = -9223372036854775807L
                    initialBitrates[7] = -9223372036854775807L
                    val bandwidthMeter = s2.g_2(applicationContext, initialBitrates)
                    val dataSourceFactory = W4.e_2(activity, 28)
                    dataSourceFactory.A = bandwidthMeter
                    // The cache is created lazily on first use and shared through PlayerCache by
                    // every later player.
                    if (PlayerCache.cache == null) {
                        val evictor = g2.e_2()
                        PlayerCache.cache = g2.h(File(activity.externalCacheDir, "exoplayer-cache"), evictor)
                    }
                    val uri = activity.viewModel.getVideoUri()
                    val clippingBuilder = Z1.a0_2()
                    val emptyImmutableList = K5.C_2.b
                    val emptyRegularList = K5.T_2.B
                    val emptyList = Collections.EMPTY_LIST
                    val requestMetadata = Z1.x_2.a
                    val localConfiguration = if (uri != null) {
                        Z1.w_2(uri, emptyRegularList)
                    } else {
                        null
                    }
                    val mediaItem = Z1.z_2("", Z1.u_2(clippingBuilder), localConfiguration, Z1.v_2(), Z1.C_2.B, requestMetadata)
                    val extractorsFactory = w2.i_2()
                    val progressiveFactory = j2.c_2(extractorsFactory)
                    val loadErrorPolicy = r2.b_2()
                    // A null video URI throws NullPointerException here, before any media source
                    // is built.
                    Objects.requireNonNull(localConfiguration)
                    val mediaSource = p2.B_2(mediaItem, dataSourceFactory, progressiveFactory, loadErrorPolicy)
                    exoPlayer.i0()
                    val mediaSources = Collections.singletonList(mediaSource)
                    exoPlayer.i0()
                    exoPlayer.i0()
                    exoPlayer.H(exoPlayer.g0)
                    exoPlayer.D()
                    exoPlayer.H++
                    val holders = exoPlayer.p
                    if (!holders.isEmpty()) {
                        val size = holders.size
                        // Removing from the end keeps the remaining indices valid while the list
                        // shrinks.
                        for (index in size - 1 downTo 0) {
                            holders.removeAt(index)
                        }
                        // Rebuild the shuffle order without the removed entries
                        val shuffleOrder = exoPlayer.L
                        val oldOrder = shuffleOrder.b
                        // Entries below `size` are dropped and the rest shift down by `size`;
                        // negatives are kept as they are. For example, with size 3, [4,1,3,0,2]
                        // becomes [1,0].
                        val newOrder = IntArray(oldOrder.size - size)
                        var removedCount = 0
                        for (index in oldOrder.indices) {
                            var value = oldOrder[index]
                            if (value >= 0 && value < size) {
                                removedCount++
                            } else {
                                val target = index - removedCount
                                if (value >= 0) {
                                    value -= size
                                }
                                newOrder[target] = value
                            }
                        }
                        exoPlayer.L = p2.F_2(newOrder, Random(shuffleOrder.a.nextLong()))
                    }
                    val newHolders = ArrayList<Any?>()
                    // New holders are inserted at the front, keeping the order of mediaSources.
                    for (index in 0 until mediaSources.size) {
                        val holder = i2.P_2(mediaSources[index] as p2.a_2, exoPlayer.q)
                        newHolders.add(holder)
                        holders.add(index, i2.v_2(holder.b, holder.a))
                    }
                    exoPlayer.L = exoPlayer.L.a(newHolders.size)
                    val timeline = i2.W_2(holders, exoPlayer.L)
                    val isEmpty = timeline.p()
                    val windowCount = timeline.d
                    if (!isEmpty && -1 >= windowCount) {
                        throw O7.o_2()
                    }
                    val windowIndex = timeline.a(exoPlayer.G)
                    val playbackInfo = exoPlayer.P(exoPlayer.g0, timeline, exoPlayer.Q(timeline, windowIndex, -9223372036854775807L))
                    val state = playbackInfo.e
                    // The state is kept when windowIndex is -1 or the state is 1. Otherwise it
                    // becomes 2 when the timeline is non-empty and windowIndex < windowCount, else
                    // 4. For example, windowIndex 0 with one window gives 2.
                    val newPlaybackInfo = i2.w_2.O(
                        playbackInfo,
                        if (windowIndex != -1 && state != 1) (if (!timeline.p() && windowIndex < windowCount) 2 else 4) else state
                    )
                    val startPositionUs = c2.B_2.E(-9223372036854775807L)
                    val shuffleOrder = exoPlayer.L
                    exoPlayer.l.E.a(17, i2.z_2(newHolders, shuffleOrder, windowIndex, startPositionUs)).b()
                    exoPlayer.g0(newPlaybackInfo, 0, !exoPlayer.g0.b.a.equals(newPlaybackInfo.b.a) && !exoPlayer.g0.a.p(), 4, exoPlayer.E(newPlaybackInfo), -1, false)
                    exoPlayer.S()
                    activity.playerView?.setPlayer(exoPlayer)
                    // The player is attached first and then paused, so the view never starts
                    // playing on attach.
                    exoPlayer.X(false)
                    activity.playerView?.setUseController(false)
                    activity.playerView?.setArtworkDisplayMode(1)
                    activity.viewModel.setPlaying(false)
                    // Ready is set last, so any earlier run of this block still sees false.
                    activity.viewModel.setPlayerReady(true)
                    val detector = GestureDetector(activity, EditGestureListener(activity))
                    activity.playerView?.setOnTouchListener(PlayerTouchListener(activity, detector))
                    exoPlayer.m.a(PlayerStateListener(activity))
                }
            }
            else -> {
                val adDelegate = activity.mAdDelegate
                // Nothing is shown when q() is false. A null ad object is logged instead of shown.
                if (adDelegate.q()) {
                    val interstitialAd = adDelegate.c as x4.a_2?
                    if (interstitialAd == null) {
                        FileLogger.logErrorWithCaller("The interstitial ad wasn't ready yet.")
                    } else {
                        interstitialAd.b(activity)
                        FileLogger.infoWithCaller("show interstitial ad")
                    }
                }
            }
        }
    }
}
