package app.main.ui;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import androidx.compose.foundation.layout.RowScope;

import androidx.compose.runtime.Composer;


/**
 * Body for the top bar's actions slot, called with the bar's LayoutScope as its receiver.
 */
public final class TopAppBarContent implements Function3 {
    public final Function0 $onNavigate;
    public final Function0 $onAction;
    public final Function0 $onMore;

    public TopAppBarContent(Function0 function0, Function0 function02, Function0 function03) {
        this.$onNavigate = function0;
        this.$onAction = function02;
        this.$onMore = function03;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        RowScope layoutScope = (RowScope) obj;
        Composer composer = (Composer) obj2;
        int i = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(layoutScope, "$this$TopAppBar");
        // If bits 0x11 equal 16 and the composer allows skipping, the actions are not emitted
        // again.
        if ((i & 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Function0 onMore = this.$onMore;
            // Passes 0 as the changed flags, so nothing about the callbacks is reported as known
            // to be unchanged.
            UiUtils.MainDialogs(this.$onNavigate, this.$onAction, onMore, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
