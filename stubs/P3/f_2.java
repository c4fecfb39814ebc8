// Adapter: the compiled-form name P3.f_2 is the app's UiUtils (app.main.ui.UiUtils); g is MainScaffold,
// I configureDialogBuilder.
package P3;

import androidx.appcompat.app.AlertDialog;
import androidx.compose.runtime.Composer;

import app.main.ui.UiUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class f_2 {
    private f_2() {
    }

    public static void g(Function0 onFabClick, Function0 onSettingsClick, Function0 onAboutClick, Function0 onTutorialClick,
            Function1 setupAdMob, boolean showAd, Composer composer, int changed) {
        UiUtils.MainScaffold(onFabClick, onSettingsClick, onAboutClick,
                onTutorialClick, setupAdMob, showAd, composer, changed);
    }

    public static void I(AlertDialog.Builder builder) {
        UiUtils.configureDialogBuilder(builder);
    }
}
