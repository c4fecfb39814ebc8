/*
 * Coroutine body that shows a short toast with a fixed message in the given context. create copies
 * the context and message into a new instance for each run. invoke builds that instance, runs it
 * at once and returns Unit.
 */
package app.billing;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import android.content.ContextWrapper;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.ResultKt;

public final class ShowToast extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ContextWrapper context;

    public final String message;

    public ShowToast(ContextWrapper context, String message, kotlin.coroutines.Continuation continuation) {
        // Arity 2 matches the scope and continuation that invoke receives.
        super(2, continuation);
        this.context = context;
        this.message = message;
    }

    @Override
    public final Object invoke(Object coroutineScopeArg, Object continuationArg) {
        ShowToast showToast = (ShowToast) create((CoroutineScope) coroutineScopeArg, (kotlin.coroutines.Continuation) continuationArg);
        Unit unit = Unit.INSTANCE;
        showToast.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ShowToast(this.context, this.message, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed prior result is rethrown, and no toast is shown.
        ResultKt.throwOnFailure(result);
        // Toast needs a thread with a Looper, so this body has to run on the main thread or
        // another looper thread.
        Toast.makeText(this.context, this.message, Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
