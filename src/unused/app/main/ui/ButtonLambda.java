/*
 * Provides two composable bodies chosen by id. Id 0 draws a horizontal divider padded by 16 on
 * each side. Any other id draws button text from a string resource in the theme's
 * onPrimaryContainer colour. Both take the receiver, composer and changed flags as their three
 * arguments and skip drawing when the flags show no change and the composer can skip.
 */
package app.main.ui;

import androidx.compose.foundation.layout.PaddingKt;

import checks.Intrinsics;

import core.Unit;

import functions.Function3;

import layout.LayoutScope;

import material.DividerKt;
import material.TextKt;
import material.ThemeColors;
import material.ThemeLocals;

import resources.StringResources_androidKt;

import runtime.Composer;

import ui.Modifier;

public final class ButtonLambda implements Function3 {
    public static final ButtonLambda DIVIDER = new ButtonLambda(0);
    public static final ButtonLambda BUTTON_TEXT = new ButtonLambda(1);
    public final int id;

    public ButtonLambda(int i) {
        id = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        switch (id) {
            case 0:
                {
                    // Branch 0 takes its receiver as it comes: it is only checked for null and
                    // compared for changes.
                    Composer composer = (Composer) p1;
                    int intValue = ((Number) p2).intValue();
                    Intrinsics.checkNotNullParameter(p0, "data");
                    // If the receiver's change bits are still open, they are filled from the
                    // composer: 4 when it changed, 2 when not.
                    if ((intValue & 6) == 0) {
                        intValue |= composer.changed(p0) ? 4 : 2;
                    }
                    // Example: flags 16 with an unchanged receiver become 18, and 18 & 0x13 is 18,
                    // so a skipping composer skips; flags 0 become 2, which never matches.
                    if ((intValue & 0x13) == 18 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        DividerKt.HorizontalDivider(PaddingKt.padding(Modifier.Companion, 16), composer, intValue & 0xe | 0x30, 508);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    LayoutScope layoutScope = (LayoutScope) p0;
                    Composer composer = (Composer) p1;
                    int intValue = ((Number) p2).intValue();
                    // A null row scope makes the check throw, even though the text never uses the
                    // scope.
                    Intrinsics.checkNotNullParameter(layoutScope, "$this$Button");
                    if ((intValue & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The colour is read from the theme local during composition, so a theme
                        // change recomposes the text.
                        TextKt.Text(StringResources_androidKt.stringResource(2131951993, composer), null,
                                ((ThemeColors) composer.consume(ThemeLocals.localTheme)).onPrimaryContainer, 0L, null, 0L, null, 0L, 0, false,
                                0, 0, null, composer, 0, 0, 131066);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
