// Adapter: the compiled-form name B7.c_2 is kotlin.jvm.functions.Function1; a(p) is its invoke(p).
package B7;

import kotlin.jvm.functions.Function1;

public interface c_2 extends Function1 {
    Object a(Object p1);

    @Override
    default Object invoke(Object p1) {
        return a(p1);
    }
}
