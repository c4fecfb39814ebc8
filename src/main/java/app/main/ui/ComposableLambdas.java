package app.main.ui;

import lambda.ComposableLambda;

/**
 * These are shared composable wrappers created once at class load. Each numeric key stays distinct
 * so the composer can tell the groups apart across recompositions.
 */
public abstract class ComposableLambdas {

    public static final ComposableLambda TITLE = new ComposableLambda(-1570353256, ComposeContentLambda.TITLE_TEXT, false);

    public static final ComposableLambda FIRST_MENU_ITEM = new ComposableLambda(945664676, ComposeContentLambda.FIRST_MENU_ITEM_TEXT, false);

    public static final ComposableLambda SECOND_MENU_ITEM = new ComposableLambda(996323099, ComposeContentLambda.SECOND_MENU_ITEM_TEXT, false);

    public static final ComposableLambda THIRD_MENU_ITEM = new ComposableLambda(-2135063012, ComposeContentLambda.THIRD_MENU_ITEM_TEXT, false);

    public static final ComposableLambda SELECT_VIDEO_ICON = new ComposableLambda(-1406564763, ComposeContentLambda.SELECT_VIDEO_ICON, false);
}
