package app.edit.handlers;

public final class FloatActionRunner implements B7.a_2 {
    public final kotlin.jvm.functions.Function1 action;
    public final float value;

    public FloatActionRunner(kotlin.jvm.functions.Function1 action, float value) {
        this.action = action;
        this.value = value;
    }

    @Override
    public final Object b() {
        // Boxes the stored value and passes it to the action. The action's result is discarded.
        this.action.invoke(Float.valueOf(this.value));
        return o7.o_2.a;
    }
}
