/*
 * Holds one shared composable lambda wrapping ButtonLambda's button-text branch.
 */
package app.main.ui;

import lambda.ComposableLambda;

public abstract class ButtonLambdaHolder {

    public static final ComposableLambda BUTTON_TEXT = new ComposableLambda(1578328543, ButtonLambda.BUTTON_TEXT, false);
}
