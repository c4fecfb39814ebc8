package app.main.ui;

import core.Unit;

import functions.Function0;
import functions.Function2;

import graphics.Colors;

import lambda.ComposableLambda;
import lambda.ComposableLambdaKt;

import material.ButtonColors;
import material.ElevationDefaults;
import material.ThemeColors;
import material.ThemeLocals;
import material.TopAppBarKt;

import runtime.Composer;
import runtime.ProvidableLocal;

import tokens.ColorRoles;

/**
 * Scaffold top bar body: builds bar colours from the current theme and hosts the title and action
 * content.
 */
public final class AppScaffoldContent implements Function2 {
    public final Function0 $onNavigate;
    public final Function0 $onAction;
    public final Function0 $onMore;

    public AppScaffoldContent(Function0 function0, Function0 function02, Function0 function03) {
        this.$onNavigate = function0;
        this.$onAction = function02;
        this.$onMore = function03;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            float defaultElevation = ElevationDefaults.defaultElevation;
            ProvidableLocal localTheme = ThemeLocals.localTheme;
            // Container and content colours are read from the same theme object that holds the
            // cache below.
            long containerColor = ((ThemeColors) composer.consume(localTheme)).primaryContainer;
            long contentColor = ((ThemeColors) composer.consume(localTheme)).onPrimaryContainer;
            long unspecified = Colors.UNSPECIFIED;
            ThemeColors themeColors = (ThemeColors) composer.consume(localTheme);
            // Default bar colors are created once per theme and cached on it.
            ButtonColors defaultColors = themeColors.topAppBarColorsCache;
            if (defaultColors == null) {
                int titleColorToken = ColorRoles.titleColor;
                long container = ThemeLocals.fromToken(themeColors, 35);
                long scrolledContainer = ThemeLocals.fromToken(themeColors, ColorRoles.scrolledContainerColor);
                long navigationIcon = ThemeLocals.fromToken(themeColors, ColorRoles.navigationIconColor);
                long title = ThemeLocals.fromToken(themeColors, ColorRoles.titleColor);
                long actionIcon = ThemeLocals.fromToken(themeColors, ColorRoles.actionIconColor);
                defaultColors = themeColors.topAppBarColorsCache = new ButtonColors(container, scrolledContainer, navigationIcon, title, actionIcon);
            }
            // Positions 1 and 4 take the theme's container and content colours, and the other
            // three are passed as unspecified.
            ButtonColors buttonColors = defaultColors.copy(containerColor, unspecified, unspecified, contentColor, unspecified);
            ComposableLambda title = ComposableLambdas.TITLE;
            Function0 onNavigate = this.$onNavigate;
            Function0 onAction = this.$onAction;
            Function0 onMore = this.$onMore;
            // The actions content is remembered under a fixed key and gets the three callbacks for
            // the top bar.
            TopAppBarKt.TopAppBar(title, null, null, ComposableLambdaKt.rememberComposableLambda(-1792680381, new TopAppBarContent(onNavigate, onAction, onMore), composer), 0.0F, null, buttonColors, composer, 3078);
        }
        return Unit.INSTANCE;
    }
}
