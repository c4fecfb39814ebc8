/*
 * Fills the overflow dropdown with three items whose labels come from ComposableLambdas and whose
 * click actions are DismissAction wrappers around the stored callbacks. For each item it keeps the
 * wrapper in the composer's remembered slots and builds a new one only when that callback differs
 * from the last composition or nothing is stored yet. All three wrappers share the one expanded
 * state, so any click also closes the menu. Items are emitted in a fixed order, and the remembered
 * slots are read in that same order.
 */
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
        // A null dropdown scope makes the Kotlin check throw, naming the receiver parameter.
        Intrinsics.checkNotNullParameter(dropdownMenuScope, "$this$DropdownMenu");
        // Skips all three items when the flags report no change and the composer can skip; the
        // remembered wrappers stay as they were.
        if ((changed & 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ComposableLambda firstItemText = ComposableLambdas.FIRST_MENU_ITEM;
            // Each item's remember runs inside its own replace group, so the three rememberedValue
            // reads land in separate slots even though the groups share one key.
            composer.startReplaceGroup(-1633490746);
            Function0 onDelete = this.$onDelete;
            boolean onDeleteChanged = composer.changed(onDelete);
            Object rememberedDelete = composer.rememberedValue();
            // Fetched once and compared by identity for all three items; it marks a slot that
            // holds nothing yet.
            Object empty = Composer.Companion.getEmpty();
            MutableState state = this.$state;
            // Only the callback is compared; the state stays the one captured when the wrapper was
            // first built. Example: on the first composition the slot is empty, so a wrapper is
            // made; later compositions with the same onDelete reuse it.
            if (onDeleteChanged || rememberedDelete == empty) {
                rememberedDelete = new DismissAction(onDelete, state, 0);
                composer.updateRememberedValue(rememberedDelete);
            }
            Function0 deleteAndDismiss = (Function0) rememberedDelete;
            composer.endReplaceGroup();
            // The first item's label resolves to menu_settings; clicking it runs onDelete and then
            // closes the menu.
            DropdownMenuKt.DropdownMenuItem(firstItemText, deleteAndDismiss, null, false, null, null, composer, 6);
            ComposableLambda secondItemText = ComposableLambdas.SECOND_MENU_ITEM;
            composer.startReplaceGroup(-1633490746);
            Function0 onEdit = this.$onEdit;
            boolean onEditChanged = composer.changed(onEdit);
            Object rememberedEdit = composer.rememberedValue();
            if (onEditChanged || rememberedEdit == empty) {
                rememberedEdit = new DismissAction(onEdit, state, 1);
                composer.updateRememberedValue(rememberedEdit);
            }
            Function0 editAndDismiss = (Function0) rememberedEdit;
            composer.endReplaceGroup();
            // The second item's label resolves to menu_tutorial.
            DropdownMenuKt.DropdownMenuItem(secondItemText, editAndDismiss, null, false, null, null, composer, 6);
            ComposableLambda thirdItemText = ComposableLambdas.THIRD_MENU_ITEM;
            composer.startReplaceGroup(-1633490746);
            Function0 onShare = this.$onShare;
            boolean onShareChanged = composer.changed(onShare);
            Object rememberedShare = composer.rememberedValue();
            if (onShareChanged || rememberedShare == empty) {
                rememberedShare = new DismissAction(onShare, state, 2);
                composer.updateRememberedValue(rememberedShare);
            }
            Function0 shareAndDismiss = (Function0) rememberedShare;
            composer.endReplaceGroup();
            // The third item's label resolves to menu_about.
            DropdownMenuKt.DropdownMenuItem(thirdItemText, shareAndDismiss, null, false, null, null, composer, 6);
        }
        return Unit.INSTANCE;
    }
}
