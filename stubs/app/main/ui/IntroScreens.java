// Adapter: IntroScreens.introScreen hands on to the app's intro screen (app.main.ui.IntroScreen),
// which Kotlin code outside a composable cannot call with an explicit composer.
package app.main.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;

public final class IntroScreens {
    private IntroScreens() {
    }

    public static void introScreen(Function0 onFinish, Composer composer, int changed) {
        IntroScreenKt.IntroScreen(onFinish, composer, changed);
    }
}
