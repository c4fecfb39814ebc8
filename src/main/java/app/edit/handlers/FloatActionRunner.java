/*
 * Defers a call of a one-argument action with a fixed float: invoke() boxes the stored value,
 * passes it to the action, ignores the action's result and returns Unit.
 */
package app.edit.handlers;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class FloatActionRunner implements Function0 {
    public final kotlin.jvm.functions.Function1 action;
    public final float value;

    public FloatActionRunner(kotlin.jvm.functions.Function1 action, float value) {
        this.action = action;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        this.action.invoke(Float.valueOf(this.value));
        return Unit.INSTANCE;
    }
}
