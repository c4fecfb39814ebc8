/*
 * Holds one composable lambda for each button label. Each lambda is built once when the class
 * loads, under a fixed key, so every composition reuses the same instances.
 */
package app.billing;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(225377280, false, ButtonContent.button);

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-1062750381, false, ButtonContent.textButton);
}
