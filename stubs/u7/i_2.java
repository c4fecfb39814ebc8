// Adapter: the compiled-form name u7.i_2 is kotlin's SuspendLambda; m(value, completion) is its
// create(value, completion) and o(result) its invokeSuspend(result). Only QueryPurchases, the
// purchase check, uses it; that check is left as it is.
package u7;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class i_2 extends SuspendLambda {
    public i_2(int arity, Continuation completion) {
        super(arity, completion);
    }

    public abstract Continuation m(Object value, Continuation completion);

    public abstract Object o(Object result);

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return m(value, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        return o(result);
    }
}
