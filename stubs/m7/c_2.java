// Adapter: the compiled-form name m7.c_2.a is the app theme (theme.AppTheme), which Kotlin code
// outside a composable cannot call with an explicit composer.
package m7;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import theme.AppThemeKt;

public final class c_2 {
    private c_2() {
    }

    public static void a(boolean darkTheme, Function2 content, Composer composer, int changed) {
        AppThemeKt.AppTheme(darkTheme, content, composer, changed);
    }
}
