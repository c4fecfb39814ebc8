package app.billing;

public abstract class ComposableSingletons {
    public static final V.e_2 lambda1 = new V.e_2(225377280, ButtonContent.button, false);

    public static final V.e_2 lambda2 = new V.e_2(-1062750381, ButtonContent.textButton, false);
}
