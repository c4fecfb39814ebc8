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
     * kind 0 builds the main content; any other kind wraps a kind-0 instance inside Themes.appTheme.
     */
    override fun invoke(o1: Any?, o2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = o1 as Composer
                // When the low two bits of the changed flags are 2 and composer.skipping is true,
                // composer.skipToGroupEnd() skips the body and the previous output is kept.
                if (((o2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val applicationContext = activity.applicationContext as App
                    val t0 =
                        ComposerUtils.collectAsState(applicationContext.billingManager.purchaseState, composer)
                    val context = composer.consume(LocalContext) as Context
                    val prefs = PreferenceManager.getDefaultSharedPreferences(context)!!
                    val value = Preferences.adPreference.key
                    val booleanValue = Preferences.adPreference.defaultValue
                    val t0_bool = BooleanPreferences.rememberBooleanPreference(prefs, value, booleanValue, composer)
                    val booleanValue1 = t0.value as Boolean
                    val booleanValue2 = t0_bool.value as Boolean
                    composer.startReplaceGroup(-1633490746)
                    // The ad value from mAdDelegate.q() is recomputed when either observed boolean
                    // changes, or when the slot still holds the empty marker a.
                    val z = composer.changed(booleanValue1) or composer.changed(booleanValue2)
                    var o3 = composer.rememberedValue()
                    val a: Any = Composer.Empty
                    if (z || o3 == a) {
                        val adDelegate: i1_2 = activity.mAdDelegate
                        o3 = adDelegate.q()
                        composer.updateRememberedValue(o3)
                    }
                    val booleanValue3 = o3 as Boolean
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1849434622)
                    // These two states are created once per slot from isIntroRequired at that
                    // moment; later changes to isIntroRequired do not reset them.
                    var o_bool2 = composer.rememberedValue()
                    if (o_bool2 == a) {
                        // mainVisible starts as the opposite of introVisible, so exactly one
                        // screen shows at first.
                        o_bool2 = mutableStateOf(!activity.isIntroRequired)
                        composer.updateRememberedValue(o_bool2)
                    }
                    val mainVisible = o_bool2 as MutableState<Any?>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1849434622)
                    var o_bool3 = composer.rememberedValue()
                    if (o_bool3 == a) {
                        o_bool3 = mutableStateOf(activity.isIntroRequired)
                        composer.updateRememberedValue(o_bool3)
                    }
                    val introVisible = o_bool3 as MutableState<Any?>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-436229187)
                    if (introVisible.value as Boolean) {
                        composer.startReplaceGroup(-1746271574)
                        // The intro action is rebuilt when activity changes and receives both
                        // visibility states.
                        val i = composer.changedInstance(activity)
                        var o_action1 = composer.rememberedValue()
                        if (i || o_action1 == a) {
                            o_action1 = Q3.o_2(activity, introVisible, mainVisible, 1)
                            composer.updateRememberedValue(o_action1)
                        }
                        val introAction = o_action1 as () -> Any?
                        composer.endReplaceGroup()
                        IntroScreens.introScreen(introAction, composer, 0)
                    }
                    composer.endReplaceGroup()
                    // This check is separate from the intro check, so both screens show when both
                    // states are true.
                    if (mainVisible.value as Boolean) {
                        composer.startReplaceGroup(5004770)
                        val i2 = composer.changedInstance(activity)
                        var o_action3 = composer.rememberedValue()
                        if (i2 || o_action3 == a) {
                            o_action3 = PermissionAction(activity, 3)
                            composer.updateRememberedValue(o_action3)
                        }
                        val a_f = o_action3 as () -> Any?
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(5004770)
                        val i3 = composer.changedInstance(activity)
                        var o_action4 = composer.rememberedValue()
                        if (i3 || o_action4 == a) {
                            o_action4 = PermissionAction(activity, 4)
                            composer.updateRememberedValue(o_action4)
                        }
                        val a_S = o_action4 as () -> Any?
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(5004770)
                        val i4 = composer.changedInstance(activity)
                        var o_action5 = composer.rememberedValue()
                        if (i4 || o_action5 == a) {
                            o_action5 = PermissionAction(activity, 5)
                            composer.updateRememberedValue(o_action5)
                        }
                        val a_M = o_action5 as () -> Any?
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(-1633490746)
                        var o_action_esc = composer.rememberedValue()
                        // Unlike the other actions, this one depends on no input and is built only
                        // once.
                        if (o_action_esc == a) {
                            o_action_esc = app.edit.handlers.EditTask(mainVisible, introVisible)
                            composer.updateRememberedValue(o_action_esc)
                        }
                        val a_esc = o_action_esc as () -> Any?
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(5004770)
                        val i5 = composer.changedInstance(activity)
                        var o_main_screen = composer.rememberedValue()
                        if (i5 || o_main_screen == a) {
                            o_main_screen = RationaleOrAdAction(activity, 1)
                            composer.updateRememberedValue(o_main_screen)
                        }
                        val c_scr = o_main_screen as (Any?) -> Any?
                        composer.endReplaceGroup()
                        UiUtils.MainScaffold(
                            a_f,
                            a_S,
                            a_M,
                            a_esc,
                            c_scr,
                            booleanValue3,
                            composer,
                            3072
                        )
                    }
                }
                return Unit
            }
            else -> {
                val composer = o1 as Composer
                if (((o2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Passes a new kind-0 instance as the wrapped content.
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
