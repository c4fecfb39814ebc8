package app.edit.handlers

import android.content.Context
import N.H
import N.N
import N.S
import N.b0
import N.g
import N.h
import N.i
import N.k
import N.p
import N.x
import app.util.Preferences as Prefs
import jp.quasatro.videocutter.App
import jp.quasatro.videocutter.edit.VideoEditActivity
import screen.EditScreens
import theme.Themes

/**
 * Composable body taking (composer, flags). Kind 0 builds the edit screen. Any other kind wraps a
 * new kind-0 instance in Themes.appTheme, so the screen built through that path is always drawn
 * inside the theme.
 */
class EditScreenContent(val activity: VideoEditActivity, val kind: Int) : (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o1: Any?, o2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = o1 as N.o_2
                // Content is skipped only when the low two bits of the flags equal 2 and
                // composer.x() is true. For example, flags 6 gives 6 and 3 = 2, while flags 7
                // gives 3 and always builds.
                if ((((o2 as Number).toInt() and 3) == 2) && composer.x()) {
                    composer.N()
                } else {
                    val applicationContext = activity.applicationContext
                    // The application context must be App; any other type throws
                    // ClassCastException here.
                    val purchaseState = N.b_2.i((applicationContext as App).billingManager.purchaseState, composer)
                    val preferences = X.t_2.c(composer.k(z0.K_2.b) as Context)
                    val adPreference = Prefs.adPreference
                    val adPreferenceState = Z7.b_2.w(preferences, adPreference.key, adPreference.defaultValue, composer)
                    val isPurchased = purchaseState.value as Boolean
                    val adPreferenceValue = adPreferenceState.value as Boolean

                    // Recompute whether the ad is shown when the purchase or the preference changes
                    composer.S(-1633490746)
                    // Kotlin's `or` does not short-circuit, so both inputs are checked on every
                    // pass. Writing `||` instead would skip the second call whenever the first
                    // reports a change.
                    val adStateChanged = composer.h(isPurchased) or composer.h(adPreferenceValue)
                    var rememberedShowAd = composer.H()
                    val empty = N.k.a
                    // showAd is re-read from mAdDelegate.q() only when the purchase or preference
                    // changed, or nothing was stored yet. Other changes to q()'s result stay
                    // unseen until one of those two inputs moves.
                    if (adStateChanged || rememberedShowAd == empty) {
                        rememberedShowAd = activity.mAdDelegate.q()
                        composer.b0(rememberedShowAd)
                    }
                    val showAd = rememberedShowAd as Boolean
                    composer.p(false)

                    // The UI state is read fresh on every pass; only the callbacks below are
                    // reused.
                    val uiState = N.b_2.i(activity.viewModel.uiState, composer)
                    // This is null when playerView is null, and that null is passed on as-is to
                    // the handlers keyed on it.
                    val player = activity.playerView?.player
                    val uiStateValue = uiState.value as EditUiState

                    // Each block below follows one pattern. A callback is rebuilt only when its
                    // key reports a change or the stored slot equals `empty`; otherwise the stored
                    // instance is reused, so editScreen gets the same object across passes.
                    composer.S(5004770)
                    val editActionChanged = composer.i(activity)
                    var rememberedEditAction = composer.H()
                    if (editActionChanged || rememberedEditAction == empty) {
                        rememberedEditAction = EditActionHandler(activity, 1)
                        composer.b0(rememberedEditAction)
                    }
                    val editActionHandler = rememberedEditAction as (Any?) -> Unit
                    composer.p(false)

                    composer.S(5004770)
                    val valueFormatterChanged = composer.i(activity)
                    var rememberedValueFormatter = composer.H()
                    if (valueFormatterChanged || rememberedValueFormatter == empty) {
                        // Kinds 0 and 1 are distinct ValueFormatter instances with separate slots.
                        // Merging the two blocks would hand the same formatter to both parameters.
                        rememberedValueFormatter = TrimRangeCallback(activity, 0)
                        composer.b0(rememberedValueFormatter)
                    }
                    val valueFormatter = rememberedValueFormatter as (Any?, Any?) -> Unit
                    composer.p(false)

                    composer.S(5004770)
                    val valueFormatter2Changed = composer.i(activity)
                    var rememberedValueFormatter2 = composer.H()
                    if (valueFormatter2Changed || rememberedValueFormatter2 == empty) {
                        rememberedValueFormatter2 = TrimRangeCallback(activity, 1)
                        composer.b0(rememberedValueFormatter2)
                    }
                    val valueFormatter2 = rememberedValueFormatter2 as (Any?, Any?) -> Unit
                    composer.p(false)

                    // The same view model instance is both the key and the receiver of the bound
                    // reference, so a replaced viewModel yields a new reference rather than one
                    // bound to the old instance.
                    val startLeftViewModel = activity.viewModel
                    composer.S(5004770)
                    val startLeftChanged = composer.i(startLeftViewModel)
                    var rememberedStartLeft = composer.H()
                    if (startLeftChanged || rememberedStartLeft == empty) {
                        rememberedStartLeft = startLeftViewModel::startRangeToLeftFrame
                        composer.b0(rememberedStartLeft)
                    }
                    val startRangeToLeftFrame = rememberedStartLeft as () -> Unit
                    composer.p(false)

                    val startRightViewModel = activity.viewModel
                    composer.S(5004770)
                    val startRightChanged = composer.i(startRightViewModel)
                    var rememberedStartRight = composer.H()
                    if (startRightChanged || rememberedStartRight == empty) {
                        rememberedStartRight = startRightViewModel::startRangeToRightFrame
                        composer.b0(rememberedStartRight)
                    }
                    val startRangeToRightFrame = rememberedStartRight as () -> Unit
                    composer.p(false)

                    val endLeftViewModel = activity.viewModel
                    composer.S(5004770)
                    val endLeftChanged = composer.i(endLeftViewModel)
                    var rememberedEndLeft = composer.H()
                    if (endLeftChanged || rememberedEndLeft == empty) {
                        rememberedEndLeft = endLeftViewModel::endRangeToLeftFrame
                        composer.b0(rememberedEndLeft)
                    }
                    val endRangeToLeftFrame = rememberedEndLeft as () -> Unit
                    composer.p(false)

                    val endRightViewModel = activity.viewModel
                    composer.S(5004770)
                    val endRightChanged = composer.i(endRightViewModel)
                    var rememberedEndRight = composer.H()
                    if (endRightChanged || rememberedEndRight == empty) {
                        rememberedEndRight = endRightViewModel::endRangeToRightFrame
                        composer.b0(rememberedEndRight)
                    }
                    val endRangeToRightFrame = rememberedEndRight as () -> Unit
                    composer.p(false)

                    composer.S(5004770)
                    val task9Changed = composer.i(activity)
                    var rememberedTask9 = composer.H()
                    if (task9Changed || rememberedTask9 == empty) {
                        rememberedTask9 = VideoEditTask(activity, 9)
                        composer.b0(rememberedTask9)
                    }
                    val videoEditTask9 = rememberedTask9 as () -> Unit
                    composer.p(false)

                    composer.S(-1633490746)
                    // Keyed on the uiState holder as well as the activity, because EditTask
                    // captures uiState.
                    val editTaskChanged = composer.g(uiState) or composer.i(activity)
                    var rememberedEditTask = composer.H()
                    if (editTaskChanged || rememberedEditTask == empty) {
                        rememberedEditTask = EditTask(0, activity, uiState)
                        composer.b0(rememberedEditTask)
                    }
                    val editTask = rememberedEditTask as () -> Unit
                    composer.p(false)

                    composer.S(5004770)
                    val task10Changed = composer.i(activity)
                    var rememberedTask10 = composer.H()
                    if (task10Changed || rememberedTask10 == empty) {
                        rememberedTask10 = VideoEditTask(activity, 10)
                        composer.b0(rememberedTask10)
                    }
                    val videoEditTask10 = rememberedTask10 as () -> Unit
                    composer.p(false)

                    composer.S(5004770)
                    val task11Changed = composer.i(activity)
                    var rememberedTask11 = composer.H()
                    if (task11Changed || rememberedTask11 == empty) {
                        rememberedTask11 = VideoEditTask(activity, 11)
                        composer.b0(rememberedTask11)
                    }
                    val videoEditTask11 = rememberedTask11 as () -> Unit
                    composer.p(false)

                    composer.S(5004770)
                    val backwardChanged = composer.i(activity)
                    var rememberedBackward = composer.H()
                    if (backwardChanged || rememberedBackward == empty) {
                        rememberedBackward = activity::onBackwardClick
                        composer.b0(rememberedBackward)
                    }
                    val onBackwardClick = rememberedBackward as () -> Unit
                    composer.p(false)

                    composer.S(5004770)
                    val playPauseChanged = composer.i(activity)
                    var rememberedPlayPause = composer.H()
                    if (playPauseChanged || rememberedPlayPause == empty) {
                        rememberedPlayPause = activity::onPlayPauseClick
                        composer.b0(rememberedPlayPause)
                    }
                    val onPlayPauseClick = rememberedPlayPause as () -> Unit
                    composer.p(false)

                    composer.S(5004770)
                    val muteChanged = composer.i(activity)
                    var rememberedMute = composer.H()
                    if (muteChanged || rememberedMute == empty) {
                        rememberedMute = activity::onMuteUnmuteClick
                        composer.b0(rememberedMute)
                    }
                    val onMuteUnmuteClick = rememberedMute as () -> Unit
                    composer.p(false)

                    composer.S(5004770)
                    val optionMenuChanged = composer.i(activity)
                    var rememberedOptionMenu = composer.H()
                    if (optionMenuChanged || rememberedOptionMenu == empty) {
                        rememberedOptionMenu = activity::showOptionMenu
                        composer.b0(rememberedOptionMenu)
                    }
                    val showOptionMenu = rememberedOptionMenu as () -> Unit
                    composer.p(false)

                    composer.S(-1633490746)
                    // Keyed on both player and activity because both are captured. A player going
                    // from null to set builds a new handler.
                    val playerHandlerChanged = composer.i(player) or composer.i(activity)
                    var rememberedPlayerHandler = composer.H()
                    if (playerHandlerChanged || rememberedPlayerHandler == empty) {
                        rememberedPlayerHandler = { fraction: Any? -> activity.viewModel.setSeekOffset(((fraction as Float) * (player?.duration ?: 0L)).toLong()) }
                        composer.b0(rememberedPlayerHandler)
                    }
                    val playerHandler = rememberedPlayerHandler as (Any?) -> Unit
                    composer.p(false)

                    composer.S(5004770)
                    // Only the player is captured, so only a player change rebuilds this callback.
                    val playerCallbackChanged = composer.i(player)
                    var rememberedPlayerCallback = composer.H()
                    if (playerCallbackChanged || rememberedPlayerCallback == empty) {
                        rememberedPlayerCallback = ValueFormatter(0, player)
                        composer.b0(rememberedPlayerCallback)
                    }
                    val playerCallback = rememberedPlayerCallback as (Any?) -> Unit
                    composer.p(false)

                    composer.S(5004770)
                    val editAction2Changed = composer.i(activity)
                    var rememberedEditAction2 = composer.H()
                    if (editAction2Changed || rememberedEditAction2 == empty) {
                        rememberedEditAction2 = EditActionHandler(activity, 2)
                        composer.b0(rememberedEditAction2)
                    }
                    val editActionHandler2 = rememberedEditAction2 as (Any?) -> Unit
                    composer.p(false)

                    composer.S(5004770)
                    val task8Changed = composer.i(activity)
                    var rememberedTask8 = composer.H()
                    if (task8Changed || rememberedTask8 == empty) {
                        rememberedTask8 = VideoEditTask(activity, 8)
                        composer.b0(rememberedTask8)
                    }
                    val videoEditTask8 = rememberedTask8 as () -> Unit
                    composer.p(false)

                    // Arguments are positional and many share the same function type. Swapping two
                    // of them would still compile, so the order must follow editScreen's
                    // parameters.
                    EditScreens.editScreen(
                        uiStateValue, editActionHandler, valueFormatter, valueFormatter2, startRangeToLeftFrame,
                        startRangeToRightFrame, endRangeToLeftFrame, endRangeToRightFrame, videoEditTask9, editTask,
                        videoEditTask10, videoEditTask11, onBackwardClick, onPlayPauseClick, onMuteUnmuteClick,
                        showOptionMenu, playerHandler, playerCallback, editActionHandler2, videoEditTask8, showAd,
                        composer, 0
                    )
                }
                return Unit
            }
            else -> {
                val composer = o1 as N.o_2
                // Same skip rule as kind 0: flags with low bits 2 and composer.x() true build
                // nothing.
                if ((((o2 as Number).toInt() and 3) == 2) && composer.x()) {
                    composer.N()
                } else {
                    // A new kind-0 EditScreenContent is created on every pass of this branch.
                    Themes.appTheme(false, V.k.d(936330667, EditScreenContent(activity, 0), composer), composer, 48)
                }
                return Unit
            }
        }
    }
}
