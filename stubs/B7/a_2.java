// Adapter: the compiled-form name B7.a_2 is kotlin.jvm.functions.Function0; b() is its invoke().
package B7;

import kotlin.jvm.functions.Function0;

public interface a_2 extends Function0 {
    Object b();

    @Override
    default Object invoke() {
        return b();
    }
}
