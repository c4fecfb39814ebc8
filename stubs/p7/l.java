// Adapter: the compiled-form name p7.l is kotlin.collections.CollectionsKt; N is first, R last,
// S lastOrNull.
package p7;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class l {
    private l() {
    }

    public static Object N(List list) {
        return CollectionsKt.first(list);
    }

    public static Object R(List list) {
        return CollectionsKt.last(list);
    }

    public static Object S(List list) {
        return CollectionsKt.lastOrNull(list);
    }
}
