/*
 * One function object plays two composable roles chosen by kind. The outer role calls
 * Themes.appTheme with a remembered composable lambda that wraps a kind-0 instance for the same
 * activity. The inner role reads the purchase flag and the ad preference, caches an ad decision,
 * and emits the intro screen, the main scaffold, or both. Every cached value follows one slot
 * pattern: read rememberedValue, compare it with Composer.Empty or a changed check, then rebuild
 * and store. The two visibility MutableState objects are created once and passed to
 * IntroFinishAction and EditTask, and the branch conditions read those same objects.
 */
@file:OptIn(InternalComposeApi::class)

package app.main.ui

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import androidx.preference.PreferenceManager
import app.util.Preferences
import com.google.android.gms.internal.measurement.i1_2
import jp.quasatro.videocutter.App
import jp.quasatro.videocutter.main.MainActivity
import runtime.ComposerUtils
import state.BooleanPreferences
import theme.Themes

/** MainActivity の画面コンテンツ (kind 0: 本体、それ以外: 本体を包んだもの) */
class MainScreenContent(val activity: MainActivity, val kind: Int) : (Any?, Any?) -> Any? {
    /**
     * kind 0 builds the main content; any other kind wraps a kind-0 instance inside
     * Themes.appTheme.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o1: Any?, o2: Any?): Any? {
        // Only 0 selects the inner body; every other kind, negative ones included, takes the
        // theme-wrapping branch.
        when (kind) {
            0 -> {
                val composer = o1 as Composer
                // When the low two bits of the changed flags are 2 and composer.skipping is true,
                // composer.skipToGroupEnd() skips the body and the previous output is kept.
                if (((o2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The cast requires the application object to be App; any other Application
                    // type throws ClassCastException here.
                    val applicationContext = activity.applicationContext as App
                    val purchaseState =
                        ComposerUtils.collectAsState(applicationContext.billingManager.purchaseState, composer)
                    val context = composer.consume(LocalContext) as Context
                    val prefs = PreferenceManager.getDefaultSharedPreferences(context)!!
                    val adPreferenceKey = Preferences.adPreference.key
                    val adPreferenceDefault = Preferences.adPreference.defaultValue
                    val adPreferenceState = BooleanPreferences.rememberBooleanPreference(prefs, adPreferenceKey, adPreferenceDefault, composer)
                    // Both casts require the purchase source and the preference state to hold
                    // Boolean values; anything else throws ClassCastException.
                    val isPurchased = purchaseState.value as Boolean
                    val adPreferenceValue = adPreferenceState.value as Boolean
                    // Each startReplaceGroup must be closed by the matching endReplaceGroup in the
                    // same order, or the composer's group structure becomes unbalanced.
                    composer.startReplaceGroup(-1633490746)
                    // The ad value from mAdDelegate.q() is recomputed when either observed boolean
                    // changes, or when the slot still holds the empty marker.
                    val adStateChanged = composer.changed(isPurchased) or composer.changed(adPreferenceValue)
                    var rememberedShowAd = composer.rememberedValue()
                    val empty: Any = Composer.Empty
                    if (adStateChanged || rememberedShowAd == empty) {
                        val adDelegate: i1_2 = activity.mAdDelegate
                        // Example: purchase going from false to true makes changed report true, so
                        // q() runs again and its Boolean replaces the cached showAd; with both
                        // flags unchanged, q() is not called.
                        rememberedShowAd = adDelegate.q()
                        composer.updateRememberedValue(rememberedShowAd)
                    }
                    val showAd = rememberedShowAd as Boolean
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1849434622)
                    var rememberedMainVisible = composer.rememberedValue()
                    if (rememberedMainVisible == empty) {
                        // Seeded from isIntroRequired only when the slot is empty; later changes
                        // to that property do not reach the remembered state.
                        rememberedMainVisible = mutableStateOf(!activity.isIntroRequired)
                        composer.updateRememberedValue(rememberedMainVisible)
                    }
                    val mainVisible = rememberedMainVisible as MutableState<Any?>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1849434622)
                    var rememberedIntroVisible = composer.rememberedValue()
                    if (rememberedIntroVisible == empty) {
                        // Starts as the opposite of mainVisible; for example, isIntroRequired true
                        // gives intro true and main false.
                        rememberedIntroVisible = mutableStateOf(activity.isIntroRequired)
                        composer.updateRememberedValue(rememberedIntroVisible)
                    }
                    val introVisible = rememberedIntroVisible as MutableState<Any?>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-436229187)
                    if (introVisible.value as Boolean) {
                        composer.startReplaceGroup(-1746271574)
                        // changedInstance rebuilds the stored callback when a different activity
                        // object is passed.
                        val introActionChanged = composer.changedInstance(activity)
                        var rememberedIntroAction = composer.rememberedValue()
                        if (introActionChanged || rememberedIntroAction == empty) {
                            rememberedIntroAction = IntroFinishAction(activity, introVisible, mainVisible, 1)
                            composer.updateRememberedValue(rememberedIntroAction)
                        }
                        val introAction = rememberedIntroAction as () -> Any?
                        composer.endReplaceGroup()
                        IntroScreens.introScreen(introAction, composer, 0)
                    }
                    composer.endReplaceGroup()
                    // The intro and main checks are separate ifs, so if both flags are true, both
                    // screens are emitted in one pass.
                    if (mainVisible.value as Boolean) {
                        composer.startReplaceGroup(5004770)
                        val fabClickChanged = composer.changedInstance(activity)
                        var rememberedFabClick = composer.rememberedValue()
                        if (fabClickChanged || rememberedFabClick == empty) {
                            // The three PermissionAction callbacks differ only in the integer
                            // passed with the activity: 3, 4 and 5.
                            rememberedFabClick = PermissionAction(activity, 3)
                            composer.updateRememberedValue(rememberedFabClick)
                        }
                        val onFabClick = rememberedFabClick as () -> Any?
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(5004770)
                        val settingsClickChanged = composer.changedInstance(activity)
                        var rememberedSettingsClick = composer.rememberedValue()
                        if (settingsClickChanged || rememberedSettingsClick == empty) {
                            rememberedSettingsClick = PermissionAction(activity, 4)
                            composer.updateRememberedValue(rememberedSettingsClick)
                        }
                        val onSettingsClick = rememberedSettingsClick as () -> Any?
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(5004770)
                        val aboutClickChanged = composer.changedInstance(activity)
                        var rememberedAboutClick = composer.rememberedValue()
                        if (aboutClickChanged || rememberedAboutClick == empty) {
                            rememberedAboutClick = PermissionAction(activity, 5)
                            composer.updateRememberedValue(rememberedAboutClick)
                        }
                        val onAboutClick = rememberedAboutClick as () -> Any?
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(-1633490746)
                        // There is no changed check here because the callback captures only the
                        // two remembered state objects, which stay the same across recompositions,
                        // so one instance is built per slot.
                        var rememberedTutorialClick = composer.rememberedValue()
                        if (rememberedTutorialClick == empty) {
                            rememberedTutorialClick = app.edit.handlers.EditTask(mainVisible, introVisible)
                            composer.updateRememberedValue(rememberedTutorialClick)
                        }
                        val onTutorialClick = rememberedTutorialClick as () -> Any?
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(5004770)
                        val setupAdChanged = composer.changedInstance(activity)
                        var rememberedSetupAd = composer.rememberedValue()
                        if (setupAdChanged || rememberedSetupAd == empty) {
                            // This callback is cast to a one-argument function, unlike the
                            // zero-argument callbacks above.
                            rememberedSetupAd = RationaleOrAdAction(activity, 1)
                            composer.updateRememberedValue(rememberedSetupAd)
                        }
                        val setupAdMob = rememberedSetupAd as (Any?) -> Any?
                        composer.endReplaceGroup()
                        // Receives the four click callbacks, the one-argument callback and the
                        // cached showAd flag.
                        UiUtils.MainScaffold(
                            onFabClick,
                            onSettingsClick,
                            onAboutClick,
                            onTutorialClick,
                            setupAdMob,
                            showAd,
                            composer,
                            3072
                        )
                    }
                }
                return Unit
            }
            else -> {
                val composer = o1 as Composer
                // Same skip test as the inner body: when skipping is allowed, the previously
                // emitted theme content stays.
                if (((o2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // A new kind-0 instance for the same activity is passed to
                    // rememberComposableLambda under a fixed key, and the result becomes the
                    // theme's content.
                    Themes.appTheme(
                        false,
                        ComposerUtils.rememberComposableLambda(-1582575104, MainScreenContent(activity, 0), composer),
                        composer,
                        48
                    )
                }
                return Unit
            }
        }
    }
}
