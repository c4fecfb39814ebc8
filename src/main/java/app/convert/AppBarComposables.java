package app.convert;

import lambdas.ComposableLambdaImpl;

// Composable lambdas for the top app bar slots
public abstract class AppBarComposables {

    /**
     * Fixed keys identify each lambda across recompositions, and all three wrap the shared
     * AppBarIcons instances.
     */
    public static final ComposableLambdaImpl titleComposable = new ComposableLambdaImpl(-1587956858, AppBarIcons.textIcon, false);

    public static final ComposableLambdaImpl doneComposable = new ComposableLambdaImpl(776125619, AppBarIcons.doneIcon, false);

    public static final ComposableLambdaImpl shareComposable = new ComposableLambdaImpl(122463181, AppBarIcons.shareIcon, false);

}
