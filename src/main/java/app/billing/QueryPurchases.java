package app.billing;

import M7.v_2;

import P7.X_2;

import com.android.billingclient.api.Purchase;

import java.util.List;

import o7.o_2;

import app.store.BillingManager;
import logging.TaggedLogger;

public final class QueryPurchases extends u7.i_2 implements B7.e_2 {
    public final T3.i_2 purchasesResult;
    public final BillingManager env;
    public QueryPurchases(T3.i_2 marketResult, BillingManager env, s7.c_2 continuation) {
        super(2, continuation);
        this.purchasesResult = marketResult;
        this.env = env;
    }
    @Override
    public final Object h(Object p1, Object p2) {
        QueryPurchases queryPurchases = (QueryPurchases) m((v_2) p1, (s7.c_2) p2);
        queryPurchases.o(o_2.a);
        return Boolean.TRUE;
    }
    @Override
    public final s7.c_2 m(Object p1, s7.c_2 p2) {
        return new QueryPurchases(purchasesResult, env, p2);
    }
    @Override
    public final Object o(Object p1) {
        android.support.v4.media.session.b_2.I(p1);
        boolean shouldLaunch = false;
        for (Purchase purchase : (List<Purchase>) purchasesResult.b) {
            // purchaseState 4 is a pending purchase; anything else counts as purchased
            if (purchase.a().contains("adfree") && purchase.c.optInt("purchaseState", 1) != 4) {
                env.handlePurchase(purchase);
                shouldLaunch = true;
            }
        }
        X_2 adFreeFlow = (X_2) env.adFreeState;
        Object current;
        do {
            Object value;
            current = value = adFreeFlow.getValue();
            ((Boolean) value).getClass();
        } while (!adFreeFlow.h(current, shouldLaunch));
        ((TaggedLogger) env.logger).debug("queryPurchases: " + shouldLaunch);
        return Boolean.TRUE;
    }
}
