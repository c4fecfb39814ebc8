/*
 * Draws the app's top bar: a shared title lambda, theme colours, and an actions slot that hands
 * the three stored callbacks to UiUtils.MainDialogs through TopAppBarContent. The callbacks are
 * only held here and passed on unchanged.
 */
package app.main.ui;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.material3.TopAppBarColors;
import material.ThemeLocals;
import material.TopAppBarKt;

import androidx.compose.runtime.Composer;

public final class AppScaffoldContent implements Function2 {
    /**
     * Passed unchanged to the actions row; invoke never calls any of the three itself.
     */
    public final Function0 $onNavigate;
    public final Function0 $onAction;
    public final Function0 $onMore;

    public AppScaffoldContent(Function0 onNavigate, Function0 onAction, Function0 onMore) {
        this.$onNavigate = onNavigate;
        this.$onAction = onAction;
        this.$onMore = onMore;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // When the flags show nothing changed and the composer can skip, the whole bar is left as
        // last drawn and the stored callbacks are not read.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The bar takes the theme's primary container colour, and its title the matching
            // content colour; the other colours stay the defaults.
            TopAppBarColors buttonColors = TopAppBarKt.topAppBarColors(ThemeLocals.primaryContainer(composer, 0), ThemeLocals.onPrimaryContainer(composer, 0), composer, 0);
            ComposableLambda title = ComposableLambdas.TITLE;
            Function0 onNavigate = this.$onNavigate;
            Function0 onAction = this.$onAction;
            Function0 onMore = this.$onMore;
            // The actions slot is wrapped with rememberComposableLambda under a fixed key, so the
            // same lambda object is reused between recompositions while its contents are updated.
            TopAppBarKt.TopAppBar(title, null, null, ComposableLambdaKt.rememberComposableLambda(-1792680381, true, new TopAppBarContent(onNavigate, onAction, onMore), composer, 0), 0.0F, null, buttonColors, composer, 3078);
        }
        return Unit.INSTANCE;
    }
}
