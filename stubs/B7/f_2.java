// Adapter: the compiled-form name B7.f_2 is kotlin.jvm.functions.Function3; d(p1, p2, p3) is its
// invoke(p1, p2, p3).
package B7;

import kotlin.jvm.functions.Function3;

public interface f_2 extends Function3 {
    Object d(Object p1, Object p2, Object p3);

    @Override
    default Object invoke(Object p1, Object p2, Object p3) {
        return d(p1, p2, p3);
    }
}
