/*
 * Holds five shared composable lambdas, one for each ComposeContentLambda instance, each built
 * once when the class loads with a fixed key and tracking turned off. Callers reuse these objects
 * instead of making new lambdas on each composition.
 */
package app.main.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableLambdas {

    public static final ComposableLambda TITLE = new ComposableLambdaImpl(-1570353256, false, ComposeContentLambda.TITLE_TEXT);

    public static final ComposableLambda FIRST_MENU_ITEM = new ComposableLambdaImpl(945664676, false, ComposeContentLambda.FIRST_MENU_ITEM_TEXT);

    public static final ComposableLambda SECOND_MENU_ITEM = new ComposableLambdaImpl(996323099, false, ComposeContentLambda.SECOND_MENU_ITEM_TEXT);

    public static final ComposableLambda THIRD_MENU_ITEM = new ComposableLambdaImpl(-2135063012, false, ComposeContentLambda.THIRD_MENU_ITEM_TEXT);

    public static final ComposableLambda SELECT_VIDEO_ICON = new ComposableLambdaImpl(-1406564763, false, ComposeContentLambda.SELECT_VIDEO_ICON);
}
