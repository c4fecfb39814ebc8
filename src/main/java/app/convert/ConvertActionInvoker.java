/*
 * Defers a one-argument callback: it holds the context now and, when invoked with no arguments,
 * passes that context to the action and returns Unit.
 */
package app.convert;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

// Calls the captured callback with the captured context
public final class ConvertActionInvoker implements Function0 {

    public final int kind;

    public final Function1 action;

    public final Context context;

    public ConvertActionInvoker(Function1 action, Context context, int kind) {
        this.kind = kind;
        this.action = action;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Both branches do the same thing, so the kind value does not change the behavior.
        switch (this.kind) {
            case 0 -> {
                action.invoke(context);
                return Unit.INSTANCE;
            }
            default -> {
                action.invoke(context);
                return Unit.INSTANCE;
            }
        }
    }
}
