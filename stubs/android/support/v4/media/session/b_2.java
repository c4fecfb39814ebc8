// Adapter: the compiled-form name android.support.v4.media.session.b_2.I is kotlin's
// ResultKt.throwOnFailure, and b_2.a holds a built icon (the shrinker merged both into this holder
// class).
package android.support.v4.media.session;

import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.ResultKt;

public final class b_2 {
    private b_2() {
    }

    /** The built "Filled.Share" icon (the shrinker keeps it in this merged holder class). */
    public static ImageVector a;

    public static void I(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
