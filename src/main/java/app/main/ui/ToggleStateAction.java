/*
 * Changes a shared boolean state when called: id 0 flips it and any other id sets it to false.
 */
package app.main.ui;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class ToggleStateAction implements Function0 {
    public final int id;
    public final MutableState $state;

    public ToggleStateAction(MutableState state, int i) {
        id = i;
        this.$state = state;
    }

    @Override
    public final Object invoke() {
        switch (id) {
            case 0:
                {
                    MutableState state = this.$state;
                    // Example: false becomes true and true becomes false; a null value fails the
                    // Boolean unboxing.
                    state.setValue(!(Boolean) state.getValue());
                    return Unit.INSTANCE;
                }
            default:
                {
                    this.$state.setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
        }
    }
}
