// Adapter: the compiled-form name C7.l is kotlin.jvm.internal.PropertyReference1Impl, the
// reference to a property that a delegate is handed (here also an I7.d_2, a KProperty).
package C7;

import kotlin.jvm.internal.PropertyReference1Impl;

public class l extends PropertyReference1Impl implements I7.d_2 {
    public l(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
