/*
 * Coroutine body that starts the billing library's purchase flow for an activity and logs the
 * response code. The manager, activity and flow parameters are captured at construction. create
 * copies them into a fresh instance for each run, and invoke builds that instance and runs its
 * body at once, with Unit as the prior result.
 */
package app.billing;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;

import kotlin.Unit;
import kotlin.ResultKt;

import billing.BillingManager;

public final class LaunchBillingFlow extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BillingManager env;

    public final FragmentActivity activity;

    public final BillingFlowParams params;

    public LaunchBillingFlow(BillingManager env, FragmentActivity activity, BillingFlowParams params, kotlin.coroutines.Continuation continuation) {
        // Arity 2 matches the scope and continuation that invoke receives.
        super(2, continuation);
        this.env = env;
        this.activity = activity;
        this.params = params;
    }

    @Override
    public final Object invoke(Object coroutineScopeArg, Object continuationArg) {
        // The body has no suspension point, so invoke can run it directly and return Unit without
        // waiting.
        LaunchBillingFlow launchBillingFlow = (LaunchBillingFlow) create((CoroutineScope) coroutineScopeArg, (kotlin.coroutines.Continuation) continuationArg);
        Unit unit = Unit.INSTANCE;
        launchBillingFlow.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        BillingManager env = this.env;
        FragmentActivity activity = this.activity;
        BillingFlowParams param = this.params;
        return new LaunchBillingFlow(env, activity, param, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the coroutine was resumed with a failure, it is rethrown before any billing call is
        // made.
        ResultKt.throwOnFailure(result);
        BillingManager env = this.env;
        // The returned result only tells whether the flow could be launched. The billing library
        // delivers the purchase outcome separately, so only the code is logged here.
        BillingResult billingResult = env.billingClient.launchBillingFlow(this.activity, this.params);
        Intrinsics.checkNotNullExpressionValue(billingResult, "launchBillingFlow(...)");
        env.logger.debug("launchBillingFlow: " + billingResult.getResponseCode());
        return Unit.INSTANCE;
    }
}
