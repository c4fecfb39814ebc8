/*
 * Supplies the video edit screen as a Compose lambda with two modes chosen by kind. Any kind other
 * than 0 puts a kind 0 instance inside the app theme. Kind 0 collects the purchase state, the ad
 * preference and the view model's UI state, then passes them to EditScreens.editScreen with one
 * callback per user action. Each callback is remembered in its own replace group and rebuilt only
 * when the inputs it checks with changed or changedInstance differ, or when its slot still holds
 * Composer.Empty on first composition. Later recompositions therefore hand the screen the same
 * instances. Both modes skip all work when the composer is skipping and the flags allow it.
 */
@file:OptIn(InternalComposeApi::class)

package app.edit.handlers

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalContext
import androidx.preference.PreferenceManager
import app.util.Preferences as Prefs
import jp.quasatro.videocutter.App
import jp.quasatro.videocutter.edit.VideoEditActivity
import runtime.ComposerUtils
import screen.EditScreens
import state.BooleanPreferences
import theme.Themes

/**
 * o1 is always cast to Composer and o2 to the Number holding the change flags, so a call with
 * other argument types throws ClassCastException.
 */
class EditScreenContent(val activity: VideoEditActivity, val kind: Int) : (Any?, Any?) -> Any? {

    /**
     * The warning is suppressed because remembered slots come back as Any? and are cast to
     * function types, which cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o1: Any?, o2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = o1 as Composer
                // Content is skipped only when the low two bits of the flags equal 2 and
                // composer.skipping is true. For example, flags 6 gives 6 and 3 = 2, while flags 7
                // gives 3 and always builds.
                if ((((o2 as Number).toInt() and 3) == 2) && composer.skipping) {
                    // Skipping leaves every slot remembered by the previous composition in place,
                    // so handlers and the ad flag stay as they were.
                    composer.skipToGroupEnd()
                } else {
                    // The application context must be App, because billingManager is read from it;
                    // any other Context type makes this cast throw.
                    val applicationContext = activity.applicationContext
                    val purchaseState = ComposerUtils.collectAsState((applicationContext as App).billingManager.purchaseState, composer)
                    // Preferences are opened with the Context supplied by LocalContext during
                    // composition, not with the activity field.
                    val preferences = PreferenceManager.getDefaultSharedPreferences(composer.consume(LocalContext) as Context)
                    val adPreference = Prefs.adPreference
                    // The preference's key and default come from Prefs.adPreference, and the
                    // returned state is read as a Boolean below.
                    val adPreferenceState = BooleanPreferences.rememberBooleanPreference(preferences, adPreference.key, adPreference.defaultValue, composer)
                    val isPurchased = purchaseState.value as Boolean
                    val adPreferenceValue = adPreferenceState.value as Boolean

                    // Recompute whether the ad is shown when the purchase or the preference changes
                    composer.startReplaceGroup(-1633490746)
                    // or, not ||, so changed() runs for both values on every pass. Each call reads
                    // and records a slot, so skipping the second call would shift later slots out
                    // of step.
                    val adStateChanged = composer.changed(isPurchased) or composer.changed(adPreferenceValue)
                    var rememberedShowAd = composer.rememberedValue()
                    val empty = Composer.Empty
                    // On first composition the slot holds Composer.Empty, so mAdDelegate.q() runs
                    // and its result is stored. A later pass with the same purchase and preference
                    // values reuses the stored Boolean without calling q() again.
                    if (adStateChanged || rememberedShowAd == empty) {
                        rememberedShowAd = activity.mAdDelegate.q()
                        composer.updateRememberedValue(rememberedShowAd)
                    }
                    val showAd = rememberedShowAd as Boolean
                    // Every startReplaceGroup must be closed by endReplaceGroup before the next
                    // block opens, or the slot positions of the following blocks would not line up
                    // between compositions.
                    composer.endReplaceGroup()

                    // Collecting the view model's UI state as State makes a new state value
                    // trigger recomposition of this content.
                    val uiState = ComposerUtils.collectAsState(activity.viewModel.uiState, composer)
                    // player is null when there is no playerView or no player set on it. The seek
                    // handler below then multiplies by a duration of 0.
                    val player = activity.playerView?.player
                    val uiStateValue = uiState.value as UiState

                    // Every block keyed only on changedInstance(activity) follows this pattern: a
                    // new handler is built and stored only if the activity instance differs from
                    // the stored one or the slot is empty; otherwise the stored handler is reused.
                    composer.startReplaceGroup(5004770)
                    val editActionChanged = composer.changedInstance(activity)
                    var rememberedEditAction = composer.rememberedValue()
                    if (editActionChanged || rememberedEditAction == empty) {
                        // EditActionHandler is built twice from the same activity, with kind 1
                        // here and kind 2 further down. These are two distinct one-argument
                        // callbacks.
                        rememberedEditAction = EditActionHandler(activity, 1)
                        composer.updateRememberedValue(rememberedEditAction)
                    }
                    val editActionHandler = rememberedEditAction as (Any?) -> Unit
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(5004770)
                    val valueFormatterChanged = composer.changedInstance(activity)
                    var rememberedValueFormatter = composer.rememberedValue()
                    if (valueFormatterChanged || rememberedValueFormatter == empty) {
                        // TrimRangeCallback kinds 0 and 1 become the two two-argument callbacks
                        // passed second and third to editScreen.
                        rememberedValueFormatter = TrimRangeCallback(activity, 0)
                        composer.updateRememberedValue(rememberedValueFormatter)
                    }
                    val valueFormatter = rememberedValueFormatter as (Any?, Any?) -> Unit
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(5004770)
                    val valueFormatter2Changed = composer.changedInstance(activity)
                    var rememberedValueFormatter2 = composer.rememberedValue()
                    if (valueFormatter2Changed || rememberedValueFormatter2 == empty) {
                        rememberedValueFormatter2 = TrimRangeCallback(activity, 1)
                        composer.updateRememberedValue(rememberedValueFormatter2)
                    }
                    val valueFormatter2 = rememberedValueFormatter2 as (Any?, Any?) -> Unit
                    composer.endReplaceGroup()

                    val startLeftViewModel = activity.viewModel
                    composer.startReplaceGroup(5004770)
                    // changedInstance compares by identity, so only a different view model
                    // instance rebuilds this bound reference.
                    val startLeftChanged = composer.changedInstance(startLeftViewModel)
                    var rememberedStartLeft = composer.rememberedValue()
                    if (startLeftChanged || rememberedStartLeft == empty) {
                        // A bound reference captures this view model instance; calling it later
                        // still targets this instance even if activity.viewModel changes.
                        rememberedStartLeft = startLeftViewModel::startRangeToLeftFrame
                        composer.updateRememberedValue(rememberedStartLeft)
                    }
                    val startRangeToLeftFrame = rememberedStartLeft as () -> Unit
                    composer.endReplaceGroup()

                    val startRightViewModel = activity.viewModel
                    composer.startReplaceGroup(5004770)
                    val startRightChanged = composer.changedInstance(startRightViewModel)
                    var rememberedStartRight = composer.rememberedValue()
                    if (startRightChanged || rememberedStartRight == empty) {
                        rememberedStartRight = startRightViewModel::startRangeToRightFrame
                        composer.updateRememberedValue(rememberedStartRight)
                    }
                    val startRangeToRightFrame = rememberedStartRight as () -> Unit
                    composer.endReplaceGroup()

                    val endLeftViewModel = activity.viewModel
                    composer.startReplaceGroup(5004770)
                    val endLeftChanged = composer.changedInstance(endLeftViewModel)
                    var rememberedEndLeft = composer.rememberedValue()
                    if (endLeftChanged || rememberedEndLeft == empty) {
                        rememberedEndLeft = endLeftViewModel::endRangeToLeftFrame
                        composer.updateRememberedValue(rememberedEndLeft)
                    }
                    val endRangeToLeftFrame = rememberedEndLeft as () -> Unit
                    composer.endReplaceGroup()

                    val endRightViewModel = activity.viewModel
                    composer.startReplaceGroup(5004770)
                    val endRightChanged = composer.changedInstance(endRightViewModel)
                    var rememberedEndRight = composer.rememberedValue()
                    if (endRightChanged || rememberedEndRight == empty) {
                        rememberedEndRight = endRightViewModel::endRangeToRightFrame
                        composer.updateRememberedValue(rememberedEndRight)
                    }
                    val endRangeToRightFrame = rememberedEndRight as () -> Unit
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(5004770)
                    val task9Changed = composer.changedInstance(activity)
                    var rememberedTask9 = composer.rememberedValue()
                    if (task9Changed || rememberedTask9 == empty) {
                        rememberedTask9 = VideoEditTask(activity, 9)
                        composer.updateRememberedValue(rememberedTask9)
                    }
                    val videoEditTask9 = rememberedTask9 as () -> Unit
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(-1633490746)
                    // changed(uiState) compares the State holder returned by collectAsState, not
                    // its current value. EditTask receives that holder itself rather than the
                    // uiStateValue snapshot.
                    val editTaskChanged = composer.changed(uiState) or composer.changedInstance(activity)
                    var rememberedEditTask = composer.rememberedValue()
                    if (editTaskChanged || rememberedEditTask == empty) {
                        rememberedEditTask = EditTask(0, activity, uiState)
                        composer.updateRememberedValue(rememberedEditTask)
                    }
                    val editTask = rememberedEditTask as () -> Unit
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(5004770)
                    val task10Changed = composer.changedInstance(activity)
                    var rememberedTask10 = composer.rememberedValue()
                    if (task10Changed || rememberedTask10 == empty) {
                        rememberedTask10 = VideoEditTask(activity, 10)
                        composer.updateRememberedValue(rememberedTask10)
                    }
                    val videoEditTask10 = rememberedTask10 as () -> Unit
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(5004770)
                    val task11Changed = composer.changedInstance(activity)
                    var rememberedTask11 = composer.rememberedValue()
                    if (task11Changed || rememberedTask11 == empty) {
                        rememberedTask11 = VideoEditTask(activity, 11)
                        composer.updateRememberedValue(rememberedTask11)
                    }
                    val videoEditTask11 = rememberedTask11 as () -> Unit
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(5004770)
                    val backwardChanged = composer.changedInstance(activity)
                    var rememberedBackward = composer.rememberedValue()
                    if (backwardChanged || rememberedBackward == empty) {
                        // The activity's click methods are stored as bound references, rebuilt
                        // only when a different activity instance arrives.
                        rememberedBackward = activity::onBackwardClick
                        composer.updateRememberedValue(rememberedBackward)
                    }
                    val onBackwardClick = rememberedBackward as () -> Unit
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(5004770)
                    val playPauseChanged = composer.changedInstance(activity)
                    var rememberedPlayPause = composer.rememberedValue()
                    if (playPauseChanged || rememberedPlayPause == empty) {
                        rememberedPlayPause = activity::onPlayPauseClick
                        composer.updateRememberedValue(rememberedPlayPause)
                    }
                    val onPlayPauseClick = rememberedPlayPause as () -> Unit
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(5004770)
                    val muteChanged = composer.changedInstance(activity)
                    var rememberedMute = composer.rememberedValue()
                    if (muteChanged || rememberedMute == empty) {
                        rememberedMute = activity::onMuteUnmuteClick
                        composer.updateRememberedValue(rememberedMute)
                    }
                    val onMuteUnmuteClick = rememberedMute as () -> Unit
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(5004770)
                    val optionMenuChanged = composer.changedInstance(activity)
                    var rememberedOptionMenu = composer.rememberedValue()
                    if (optionMenuChanged || rememberedOptionMenu == empty) {
                        rememberedOptionMenu = activity::showOptionMenu
                        composer.updateRememberedValue(rememberedOptionMenu)
                    }
                    val showOptionMenu = rememberedOptionMenu as () -> Unit
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(-1633490746)
                    // Keyed on both player and activity because the lambda below captures both. A
                    // new player must replace the stored lambda, or seeks would scale by the old
                    // player's duration.
                    val playerHandlerChanged = composer.changedInstance(player) or composer.changedInstance(activity)
                    var rememberedPlayerHandler = composer.rememberedValue()
                    if (playerHandlerChanged || rememberedPlayerHandler == empty) {
                        // The Float is multiplied by the player's duration in milliseconds and
                        // truncated. For example, 0.25 with a duration of 60000 gives
                        // setSeekOffset(15000), and a null player gives 0 for any fraction.
                        rememberedPlayerHandler = { fraction: Any? -> activity.viewModel.setSeekOffset(((fraction as Float) * (player?.duration ?: 0L)).toLong()) }
                        composer.updateRememberedValue(rememberedPlayerHandler)
                    }
                    val playerHandler = rememberedPlayerHandler as (Any?) -> Unit
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(5004770)
                    val playerCallbackChanged = composer.changedInstance(player)
                    var rememberedPlayerCallback = composer.rememberedValue()
                    if (playerCallbackChanged || rememberedPlayerCallback == empty) {
                        // ValueFormatter kind 0 captures only the player, which may be null, so it
                        // is keyed on the player alone.
                        rememberedPlayerCallback = ValueFormatter(0, player)
                        composer.updateRememberedValue(rememberedPlayerCallback)
                    }
                    val playerCallback = rememberedPlayerCallback as (Any?) -> Unit
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(5004770)
                    val editAction2Changed = composer.changedInstance(activity)
                    var rememberedEditAction2 = composer.rememberedValue()
                    if (editAction2Changed || rememberedEditAction2 == empty) {
                        rememberedEditAction2 = EditActionHandler(activity, 2)
                        composer.updateRememberedValue(rememberedEditAction2)
                    }
                    val editActionHandler2 = rememberedEditAction2 as (Any?) -> Unit
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(5004770)
                    val task8Changed = composer.changedInstance(activity)
                    var rememberedTask8 = composer.rememberedValue()
                    if (task8Changed || rememberedTask8 == empty) {
                        rememberedTask8 = VideoEditTask(activity, 8)
                        composer.updateRememberedValue(rememberedTask8)
                    }
                    val videoEditTask8 = rememberedTask8 as () -> Unit
                    composer.endReplaceGroup()

                    // Most callbacks share the type () -> Unit and are passed by position, so
                    // swapping two of them still compiles but wires the wrong action to a control.
                    EditScreens.editScreen(
                        uiStateValue, editActionHandler, valueFormatter, valueFormatter2, startRangeToLeftFrame,
                        startRangeToRightFrame, endRangeToLeftFrame, endRangeToRightFrame, videoEditTask9, editTask,
                        videoEditTask10, videoEditTask11, onBackwardClick, onPlayPauseClick, onMuteUnmuteClick,
                        showOptionMenu, playerHandler, playerCallback, editActionHandler2, videoEditTask8, showAd,
                        composer, 0
                    )
                }
                // Both branches return Unit as the lambda's result.
                return Unit
            }
            else -> {
                val composer = o1 as Composer
                // Same skip rule as kind 0: flags with low bits 2 and composer.skipping true build
                // nothing.
                if ((((o2 as Number).toInt() and 3) == 2) && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The theme's content is a kind 0 EditScreenContent wrapped by
                    // ComposerUtils.rememberComposableLambda, so this mode only adds the theme
                    // around the kind 0 screen.
                    Themes.appTheme(false, ComposerUtils.rememberComposableLambda(936330667, EditScreenContent(activity, 0), composer), composer, 48)
                }
                return Unit
            }
        }
    }
}
