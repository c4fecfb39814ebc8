package app.edit.handlers;

public final class ActionRunner implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlin.jvm.functions.Function0 action;

    public ActionRunner(kotlin.jvm.functions.Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Both kinds do the same thing: run the action and return the unit value.
        switch (this.kind) {
            case 0:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            default:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
