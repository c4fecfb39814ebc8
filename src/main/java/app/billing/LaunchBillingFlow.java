package app.billing;

import M7.v_2;

import N.Q_2;

import o7.o_2;

import app.store.BillingManager;
import logging.TaggedLogger;

public final class LaunchBillingFlow extends u7.i_2 implements B7.e_2 {
    public final BillingManager env;

    public final j.k activity;

    public final Q_2 params;

    public LaunchBillingFlow(BillingManager env, j.k activity, Q_2 params, s7.c_2 continuation) {
        super(2, continuation);
        this.env = env;
        this.activity = activity;
        this.params = params;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        LaunchBillingFlow launchBillingFlow = (LaunchBillingFlow) m((v_2) obj, (s7.c_2) obj2);
        o_2 unit = o_2.a;
        launchBillingFlow.o(unit);
        return unit;
    }

    @Override
    public final s7.c_2 m(Object obj, s7.c_2 continuation) {
        BillingManager env = this.env;
        j.k activity = this.activity;
        Q_2 param = this.params;
        return new LaunchBillingFlow(env, activity, param, continuation);
    }

    @Override
    public final Object o(Object obj) {
        android.support.v4.media.session.b_2.I(obj);
        BillingManager env = this.env;
        T3.c_2 billingResult = ((T3.a_2) env.billingClient).c(this.activity, this.params);
        C7.j_2.d(billingResult, "launchBillingFlow(...)");
        ((TaggedLogger) env.logger).debug("launchBillingFlow: " + billingResult.a);
        return o_2.a;
    }
}
