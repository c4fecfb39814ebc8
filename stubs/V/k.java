// Adapter: the compiled-form name V.k hands on to Compose's rememberComposableLambda, which Kotlin
// code outside a composable cannot call with an explicit composer.
package V;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class k {
    private k() {
    }

    /** rememberComposableLambda(key, tracked = true, block) */
    public static ComposableLambda d(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 0);
    }
}
