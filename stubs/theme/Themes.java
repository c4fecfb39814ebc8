// Adapter: Themes.appTheme hands on to the app theme (theme.AppTheme),
// which Kotlin code outside a composable cannot call with an explicit composer.
package theme;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class Themes {
    private Themes() {
    }

    public static void appTheme(boolean darkTheme, Function2 content, Composer composer, int changed) {
        AppThemeKt.AppTheme(darkTheme, content, composer, changed);
    }
}
