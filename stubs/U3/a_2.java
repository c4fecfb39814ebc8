// Adapter: the compiled-form name U3.a_2.j hands on to kotlin.io.CloseableKt.closeFinally.
package U3;

import java.io.Closeable;

import kotlin.io.CloseableKt;

public final class a_2 {
    private a_2() {
    }

    public static void j(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
