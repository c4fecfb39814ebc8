/*
 * Supplies the label content for the purchase dialog's two buttons as row-scope composable
 * lambdas, chosen by kind. Kind 0 draws the dismiss string in the onBackground colour, and every
 * other kind draws the confirm string in the onPrimaryContainer colour. Both branches read the
 * colour from the current colour scheme through the composer, and both return Unit.
 */
package app.billing;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function3;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import jp.quasatro.videocutter.R;

import material.ColorSchemes;
import material.TextKt;

public final class ButtonContent implements Function3 {
    /**
     * Shared instances are used by ComposableSingletons, so there is no need to build others.
     * textButton is kind 0 and button is kind 1.
     */
    public static final ButtonContent textButton = new ButtonContent(0);
    public static final ButtonContent button = new ButtonContent(1);
    /**
     * Only 0 is tested in invoke, so any other value behaves like kind 1.
     */
    public final int kind;

    public ButtonContent(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object rowScopeArg, Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    RowScope rowScope = (RowScope) rowScopeArg;
                    Composer composer = (Composer) composerArg;
                    int intValue = ((Number) changedArg).intValue();
                    // A null receiver throws here, before anything is drawn.
                    Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                    // The Text is emitted unless (changed & 17) equals 16 and the composer reports
                    // skipping. In that case the group is skipped and the earlier output is kept.
                    if ((intValue & 17) != 16 || !composer.getSkipping()) {
                        TextKt.Text(StringResources_androidKt.stringResource(R.string.purchase_dismiss, composer, 0), null, ColorSchemes.onBackground(composer.consume(ColorSchemeKt.getLocalColorScheme())), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    RowScope rowScope = (RowScope) rowScopeArg;
                    Composer composer = (Composer) composerArg;
                    int intValue = ((Number) changedArg).intValue();
                    Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
                    if ((intValue & 17) != 16 || !composer.getSkipping()) {
                        TextKt.Text(StringResources_androidKt.stringResource(R.string.purchase_confirm, composer, 0), null, ColorSchemes.onPrimaryContainer(composer.consume(ColorSchemeKt.getLocalColorScheme())), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
