/*
 * Fills the top bar's actions row by calling UiUtils.MainDialogs with the three callbacks stored
 * at construction; the row scope is checked for null but not otherwise used.
 */
package app.main.ui;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import androidx.compose.foundation.layout.RowScope;

import androidx.compose.runtime.Composer;


public final class TopAppBarContent implements Function3 {
    public final Function0 $onNavigate;
    public final Function0 $onAction;
    public final Function0 $onMore;

    public TopAppBarContent(Function0 onNavigate, Function0 onAction, Function0 onMore) {
        this.$onNavigate = onNavigate;
        this.$onAction = onAction;
        this.$onMore = onMore;
    }

    @Override
    public final Object invoke(Object rowScopeArg, Object composerArg, Object changedArg) {
        RowScope layoutScope = (RowScope) rowScopeArg;
        Composer composer = (Composer) composerArg;
        int i = ((Number) changedArg).intValue();
        Intrinsics.checkNotNullParameter(layoutScope, "$this$TopAppBar");
        // Bit 0x10 set with bit 0x01 clear, on a skipping composer, means nothing changed, so
        // MainDialogs is not called again.
        if ((i & 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Function0 onMore = this.$onMore;
            // The callbacks keep the order they had in AppScaffoldContent, and the changed flags
            // are passed as 0.
            UiUtils.MainDialogs(this.$onNavigate, this.$onAction, onMore, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
