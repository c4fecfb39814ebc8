// Adapter: the compiled-form name P5.b_2 hands on to the app's intro screen (app.main.ui.IntroScreen),
// which Kotlin code outside a composable cannot call with an explicit composer.
package P5;

import androidx.compose.runtime.Composer;

import app.main.ui.IntroScreenKt;

import kotlin.jvm.functions.Function0;

public final class b_2 {
    private b_2() {
    }

    /** IntroScreen(onFinish) */
    public static void b(Function0 onFinish, Composer composer, int changed) {
        IntroScreenKt.IntroScreen(onFinish, composer, changed);
    }
}
