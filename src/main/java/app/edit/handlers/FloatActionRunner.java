package app.edit.handlers;

public final class FloatActionRunner implements B7.a_2 {
    public final B7.c_2 action;
    public final float value;

    public FloatActionRunner(B7.c_2 action, float value) {
        this.action = action;
        this.value = value;
    }

    @Override
    public final Object b() {
        // Boxes the stored value and passes it to the action. The action's result is discarded.
        this.action.a(Float.valueOf(this.value));
        return o7.o_2.a;
    }
}
