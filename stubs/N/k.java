// Adapter: the compiled-form name N.k.a is Composer.Empty, the marker of an empty remembered slot.
package N;

import androidx.compose.runtime.Composer;

public final class k {
    private k() {
    }

    public static final Object a = Composer.Companion.getEmpty();
}
