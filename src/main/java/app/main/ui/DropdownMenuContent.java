package app.main.ui;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.foundation.layout.ColumnScope;

import material.DropdownMenuKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

/**
 * Body of the overflow dropdown. $onDelete, $onEdit and $onShare feed the first, second and third
 * items in that order.
 */
public final class DropdownMenuContent implements Function3 {
    public final Function0 $onDelete;
    public final Function0 $onEdit;
    public final Function0 $onShare;
    public final MutableState $state;

    public DropdownMenuContent(Function0 onDelete, Function0 onEdit, Function0 onShare, MutableState state) {
        this.$onDelete = onDelete;
        this.$onEdit = onEdit;
        this.$onShare = onShare;
        this.$state = state;
    }

    @Override
    public final Object invoke(Object columnScopeArg, Object composerArg, Object changedArg) {
        ColumnScope dropdownMenuScope = (ColumnScope) columnScopeArg;
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        Intrinsics.checkNotNullParameter(dropdownMenuScope, "$this$DropdownMenu");
        // If bits 0x11 equal 16 and the composer allows skipping, the items are not emitted again.
        if ((changed & 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ComposableLambda firstItemText = ComposableLambdas.FIRST_MENU_ITEM;
            // Each item's click handler is remembered in its own replace group. It is rebuilt only
            // when the composer reports the callback changed or nothing has been stored yet.
            composer.startReplaceGroup(-1633490746);
            Function0 function02 = this.$onDelete;
            boolean zG = composer.changed(function02);
            Object objH = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            MutableState mutableState2 = this.$state;
            if (zG || objH == empty) {
                objH = new DismissAction(function02, mutableState2, 0);
                composer.updateRememberedValue(objH);
            }
            Function0 function03 = (Function0) objH;
            // Closes the replace group opened above, and must stay paired with it.
            composer.endReplaceGroup();
            // The same pattern repeats for the second and third items, with their own groups and
            // DismissAction ids.
            DropdownMenuKt.DropdownMenuItem(firstItemText, function03, null, false, null, null, composer, 6);
            ComposableLambda secondItemText = ComposableLambdas.SECOND_MENU_ITEM;
            composer.startReplaceGroup(-1633490746);
            Function0 function04 = this.$onEdit;
            boolean zG2 = composer.changed(function04);
            Object objH2 = composer.rememberedValue();
            if (zG2 || objH2 == empty) {
                objH2 = new DismissAction(function04, mutableState2, 1);
                composer.updateRememberedValue(objH2);
            }
            Function0 function05 = (Function0) objH2;
            composer.endReplaceGroup();
            DropdownMenuKt.DropdownMenuItem(secondItemText, function05, null, false, null, null, composer, 6);
            ComposableLambda thirdItemText = ComposableLambdas.THIRD_MENU_ITEM;
            composer.startReplaceGroup(-1633490746);
            Function0 function06 = this.$onShare;
            boolean zG3 = composer.changed(function06);
            Object objH3 = composer.rememberedValue();
            if (zG3 || objH3 == empty) {
                objH3 = new DismissAction(function06, mutableState2, 2);
                composer.updateRememberedValue(objH3);
            }
            Function0 function07 = (Function0) objH3;
            composer.endReplaceGroup();
            DropdownMenuKt.DropdownMenuItem(thirdItemText, function07, null, false, null, null, composer, 6);
        }
        return Unit.INSTANCE;
    }
}
