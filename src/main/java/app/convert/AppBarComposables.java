/*
 * Wraps each of the three AppBarIcons singletons in a ComposableLambdaImpl under a fixed integer
 * key with tracking turned off, so each can be handed to an app bar slot as ready composable
 * content.
 */
package app.convert;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

// Composable lambdas for the top app bar slots
public abstract class AppBarComposables {

    public static final ComposableLambda titleComposable = new ComposableLambdaImpl(-1587956858, false, AppBarIcons.textIcon);

    public static final ComposableLambda doneComposable = new ComposableLambdaImpl(776125619, false, AppBarIcons.doneIcon);

    public static final ComposableLambda shareComposable = new ComposableLambdaImpl(122463181, false, AppBarIcons.shareIcon);

}
