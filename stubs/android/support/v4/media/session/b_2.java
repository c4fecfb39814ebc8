// Adapter: the compiled-form name android.support.v4.media.session.b_2.I is kotlin's
// ResultKt.throwOnFailure. Only QueryPurchases, the purchase check, uses it; that check is left as
// it is.
package android.support.v4.media.session;

import kotlin.ResultKt;

public final class b_2 {
    private b_2() {
    }

    public static void I(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
