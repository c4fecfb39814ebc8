/*
 * Wraps another B7.a_2: b() calls the wrapped action's b(), discards its result and returns
 * o7.o_2.a, and both kind values take that same path.
 */
package app.edit.handlers;

public final class ActionRunner implements B7.a_2 {
    public final int kind;
    public final B7.a_2 action;

    public ActionRunner(B7.a_2 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 0:
                this.action.b();
                return o7.o_2.a;
            default:
                this.action.b();
                return o7.o_2.a;
        }
    }
}
