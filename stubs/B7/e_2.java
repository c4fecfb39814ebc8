// Adapter: the compiled-form name B7.e_2 is kotlin.jvm.functions.Function2; h(p1, p2) is its
// invoke(p1, p2). Only QueryPurchases, the purchase check, uses it; that check is left as it is.
package B7;

import kotlin.jvm.functions.Function2;

public interface e_2 extends Function2<Object, Object, Object> {
    Object h(Object p1, Object p2);

    @Override
    default Object invoke(Object p1, Object p2) {
        return h(p1, p2);
    }
}
