/*
 * invoke makes a fresh copy bound to the given scope and continuation, runs its body once and
 * returns Unit; the body only starts a ConvertEventWait for the activity in that scope.
 */
package app.convert;

import continuations.SuspendLambda;
import coroutines.Continuation;
import functions.Function2;
import jp.quasatro.videocutter.convert.ConvertActivity;
import lang.Unit;
import scopes.Builders;
import scopes.CoroutineScope;

// Launches ConvertEventWait in the scope this coroutine runs in
public final class ConvertActivityLaunchCoroutine extends SuspendLambda implements Function2 {

    public Object scope;

    public final ConvertActivity activity;

    public ConvertActivityLaunchCoroutine(ConvertActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object var1, Object var2) {
        // Whatever invokeSuspend returns is dropped, and Unit is returned instead.
        ConvertActivityLaunchCoroutine continuation = (ConvertActivityLaunchCoroutine) create((CoroutineScope) var1, (Continuation) var2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object var1, Continuation var2) {
        ConvertActivityLaunchCoroutine continuation = new ConvertActivityLaunchCoroutine(activity, var2);
        // The scope is kept on the new instance because invokeSuspend reads it from this field
        // rather than from an argument.
        continuation.scope = var1;
        return continuation;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        android.support.v4.media.session.b_2.I(result);
        ConvertActivity activity = this.activity;
        Builders.launch((CoroutineScope) scope, null, null, new ConvertEventWait(activity, null), 3);
        return Unit.INSTANCE;
    }
}
