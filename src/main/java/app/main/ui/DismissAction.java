/*
 * Wraps a menu callback so that choosing an item both runs it and closes the menu by writing false
 * into the shared state. The callback runs first and the state is cleared after it, in every
 * branch.
 */
package app.main.ui;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class DismissAction implements Function0 {
    public final int id;
    public final Function0 $onDismiss;
    public final MutableState $state;

    public DismissAction(Function0 onDismiss, MutableState state, int i) {
        id = i;
        this.$onDismiss = onDismiss;
        this.$state = state;
    }

    @Override
    public final Object invoke() {
        // The id only records which item built the action; all three branches take the same two
        // steps.
        switch (id) {
            case 0:
                {
                    this.$onDismiss.invoke();
                    // MoreMenuContent reads this state as the dropdown's expanded value, so false
                    // collapses the menu.
                    $state.setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    this.$onDismiss.invoke();
                    $state.setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
            default:
                {
                    this.$onDismiss.invoke();
                    $state.setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
        }
    }
}
