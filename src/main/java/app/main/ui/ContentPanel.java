/*
 * Wraps a call to UiUtils.SettingsEntry as a two-argument composable function, passing on the
 * action callback, ad callback and ad flag stored at construction.
 */
package app.main.ui;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;


public final class ContentPanel implements Function2 {
    public final Function0 $onAction;
    public final Function1 $adCallback;
    /**
     * Read on every invoke and passed to SettingsEntry together with the two callbacks.
     */
    public final boolean $isAdEnabled;

    public ContentPanel(Function0 onAction, Function1 adCallback, boolean isAdEnabled, int i) {
        this.$onAction = onAction;
        this.$adCallback = adCallback;
        this.$isAdEnabled = isAdEnabled;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Uses the fixed value 7 for the changed flags, so changedArg is never read.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(7);
        Function1 adCallback = this.$adCallback;
        boolean isAdEnabled = this.$isAdEnabled;
        UiUtils.SettingsEntry(this.$onAction, adCallback, isAdEnabled, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
