// Adapter: the compiled-form name z0.K_2.b is Compose's LocalContext.
package z0;

import android.content.Context;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public final class K_2 {
    private K_2() {
    }

    public static final ProvidableCompositionLocal<Context> b = AndroidCompositionLocals_androidKt.getLocalContext();
}
