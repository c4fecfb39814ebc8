/*
 * Coroutine body that applies the result of a purchases query. Every purchase whose products
 * include adfree and whose state is not PENDING goes to the manager's handlePurchase. The
 * manager's ad-free flow is then set to whether any such purchase was found. h builds a fresh
 * instance through m and runs o on it at once, and both h and o return true.
 */
package app.billing;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.MutableStateFlow;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResult;

import java.util.List;

import o7.o_2;

import billing.BillingManager;
import logging.TaggedLogger;

public final class QueryPurchases extends u7.i_2 implements B7.e_2 {
    public final PurchasesResult purchasesResult;
    public final BillingManager env;
    public QueryPurchases(PurchasesResult marketResult, BillingManager env, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.purchasesResult = marketResult;
        this.env = env;
    }
    @Override
    public final Object h(Object p1, Object p2) {
        QueryPurchases queryPurchases = (QueryPurchases) m((CoroutineScope) p1, (kotlin.coroutines.Continuation) p2);
        queryPurchases.o(o_2.a);
        return Boolean.TRUE;
    }
    @Override
    public final kotlin.coroutines.Continuation m(Object p1, kotlin.coroutines.Continuation p2) {
        return new QueryPurchases(purchasesResult, env, p2);
    }
    @Override
    public final Object o(Object p1) {
        android.support.v4.media.session.b_2.I(p1);
        // Stays false for an empty list or when every adfree purchase is pending, and false turns
        // the ad-free flag off.
        boolean shouldLaunch = false;
        for (Purchase purchase : purchasesResult.getPurchasesList()) {
            // a pending purchase is not bought yet
            if (purchase.getProducts().contains("adfree") && purchase.getPurchaseState() != Purchase.PurchaseState.PENDING) {
                // Runs once for each qualifying purchase, so two qualifying purchases are each
                // handled.
                env.handlePurchase(purchase);
                shouldLaunch = true;
            }
        }
        MutableStateFlow adFreeFlow = env.adFreeState;
        Object current;
        // compareAndSet is retried until no other writer changed the value in between. The new
        // value does not depend on the old one, so the loop always ends with the flow holding
        // shouldLaunch.
        do {
            Object value;
            current = value = adFreeFlow.getValue();
            ((Boolean) value).getClass();
        } while (!adFreeFlow.compareAndSet(current, shouldLaunch));
        ((TaggedLogger) env.logger).debug("queryPurchases: " + shouldLaunch);
        return Boolean.TRUE;
    }
}
