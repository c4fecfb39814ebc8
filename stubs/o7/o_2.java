// Adapter: the compiled-form name o7.o_2.a is kotlin.Unit.INSTANCE (the class itself is
// kotlin.Unit). Only QueryPurchases, the purchase check, uses it; that check is left as it is.
package o7;

import kotlin.Unit;

public final class o_2 {
    private o_2() {
    }

    public static final Unit a = Unit.INSTANCE;
}
