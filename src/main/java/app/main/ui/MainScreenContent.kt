package app.main.ui

import N.H
import N.N
import N.S
import N.U_2
import N.Y_2
import N.b0
import N.getValue
import N.h
import N.i
import N.k
import N.p
import N.x
import P7.H_2
import X.t_2
import a7.b
import a7.c
import android.content.Context
import com.google.android.gms.internal.measurement.i1_2
import jp.quasatro.videocutter.App
import jp.quasatro.videocutter.main.MainActivity
import z0.K_2

/** MainActivity の画面コンテンツ (kind 0: 本体、それ以外: 本体を包んだもの) */
class MainScreenContent(val activity: MainActivity, val kind: Int) : (Any?, Any?) -> Any? {
    /**
     * kind 0 builds the main content; any other kind wraps a kind-0 instance inside m7.c_2.a.
     */
    override fun invoke(o1: Any?, o2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = o1 as N.o_2
                // When the low two bits of the changed flags are 2 and composer.x() is true,
                // composer.N() skips the body and the previous output is kept.
                if (((o2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    val applicationContext = activity.applicationContext as App
                    val t0 =
                        N.b_2.i((applicationContext.billingManager.purchaseState as H_2), composer)
                    val context = composer.k(K_2.b) as Context
                    val prefs = t_2.c(context)!!
                    val value = (a7.d_2.g.c as String)
                    val booleanValue = a7.d_2.g.b as Boolean
                    val t0_bool = Z7.b_2.w(prefs, value, booleanValue, composer)
                    val booleanValue1 = t0.getValue() as Boolean
                    val booleanValue2 = t0_bool.getValue() as Boolean
                    composer.S(-1633490746)
                    // The ad value from mAdDelegate.q() is recomputed when either observed boolean
                    // changes, or when the slot still holds the empty marker a.
                    val z = composer.h(booleanValue1) or composer.h(booleanValue2)
                    var o3 = composer.H()
                    val a: U_2 = N.k.a
                    if (z || o3 == a) {
                        val adDelegate: i1_2 = activity.mAdDelegate
                        o3 = adDelegate.q()
                        composer.b0(o3)
                    }
                    val booleanValue3 = o3 as Boolean
                    composer.p(false)
                    composer.S(1849434622)
                    // These two states are created once per slot from isIntroRequired at that
                    // moment; later changes to isIntroRequired do not reset them.
                    var o_bool2 = composer.H()
                    if (o_bool2 == a) {
                        // mainVisible starts as the opposite of introVisible, so exactly one
                        // screen shows at first.
                        o_bool2 = N.b_2.p(!activity.isIntroRequired)
                        composer.b0(o_bool2)
                    }
                    val mainVisible = o_bool2 as Y_2
                    composer.p(false)
                    composer.S(1849434622)
                    var o_bool3 = composer.H()
                    if (o_bool3 == a) {
                        o_bool3 = N.b_2.p(activity.isIntroRequired)
                        composer.b0(o_bool3)
                    }
                    val introVisible = o_bool3 as Y_2
                    composer.p(false)
                    composer.S(-436229187)
                    if (introVisible.getValue() as Boolean) {
                        composer.S(-1746271574)
                        // The intro action is rebuilt when activity changes and receives both
                        // visibility states.
                        val i = composer.i(activity)
                        var o_action1 = composer.H()
                        if (i || o_action1 == a) {
                            o_action1 = Q3.o_2(activity, introVisible, mainVisible, 1)
                            composer.b0(o_action1)
                        }
                        val introAction = o_action1 as () -> Any?
                        composer.p(false)
                        P5.b_2.b(introAction, composer, 0)
                    }
                    composer.p(false)
                    // This check is separate from the intro check, so both screens show when both
                    // states are true.
                    if (mainVisible.getValue() as Boolean) {
                        composer.S(5004770)
                        val i2 = composer.i(activity)
                        var o_action3 = composer.H()
                        if (i2 || o_action3 == a) {
                            o_action3 = MainActivityAction(activity, 3)
                            composer.b0(o_action3)
                        }
                        val a_f = o_action3 as () -> Any?
                        composer.p(false)
                        composer.S(5004770)
                        val i3 = composer.i(activity)
                        var o_action4 = composer.H()
                        if (i3 || o_action4 == a) {
                            o_action4 = MainActivityAction(activity, 4)
                            composer.b0(o_action4)
                        }
                        val a_S = o_action4 as () -> Any?
                        composer.p(false)
                        composer.S(5004770)
                        val i4 = composer.i(activity)
                        var o_action5 = composer.H()
                        if (i4 || o_action5 == a) {
                            o_action5 = MainActivityAction(activity, 5)
                            composer.b0(o_action5)
                        }
                        val a_M = o_action5 as () -> Any?
                        composer.p(false)
                        composer.S(-1633490746)
                        var o_action_esc = composer.H()
                        // Unlike the other actions, this one depends on no input and is built only
                        // once.
                        if (o_action_esc == a) {
                            o_action_esc = app.edit.handlers.ScreenStateAction(mainVisible, introVisible)
                            composer.b0(o_action_esc)
                        }
                        val a_esc = o_action_esc as () -> Any?
                        composer.p(false)
                        composer.S(5004770)
                        val i5 = composer.i(activity)
                        var o_main_screen = composer.H()
                        if (i5 || o_main_screen == a) {
                            o_main_screen = MainActivityCallback(activity, 1)
                            composer.b0(o_main_screen)
                        }
                        val c_scr = o_main_screen as (Any?) -> Any?
                        composer.p(false)
                        P3.f_2.g(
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
                val composer = o1 as N.o_2
                if (((o2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    // Passes a new kind-0 instance as the wrapped content.
                    m7.c_2.a(
                        false,
                        V.k.d(-1582575104, MainScreenContent(activity, 0), composer),
                        composer,
                        48
                    )
                }
                return Unit
            }
        }
    }
}
