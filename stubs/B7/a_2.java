// Adapter: the compiled-form name B7.a_2 is kotlin.jvm.functions.Function0 (by way of the invented
// name functions.Function0, which the readable callers use); b() is its invoke().
package B7;

import functions.Function0;

public interface a_2 extends Function0 {
    Object b();

    @Override
    default Object invoke() {
        return b();
    }
}
