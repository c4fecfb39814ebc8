/*
 * Continuation that stores the outcome it is resumed with, sets the sign bit of resumeState, and
 * calls startPurchase again with itself so that method can continue from its saved state.
 */
package app.billing;

import app.store.BillingManager;

public final class BillingContinuation extends u7.c_2 {
    public d.k scope;
    public Object result;
    public int resumeState;
    public final BillingManager body;
    public BillingContinuation(BillingManager body, u7.c_2 completion) {
        super(completion);
        this.body = body;
    }
    @Override
    public final Object o(Object outcome) {
        this.result = outcome;
        this.resumeState |= Integer.MIN_VALUE;
        return this.body.startPurchase(null, this);
    }
}
