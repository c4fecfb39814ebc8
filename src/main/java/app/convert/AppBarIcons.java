package app.convert;

import K.L1_2;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DoneKt;
import androidx.compose.material.icons.filled.ShareKt;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;

import functions.Function2;
import kotlin.Unit;
import material.IconComposables;
import resources.ComposeResources;

// Composable bodies for the top app bar: kind 0 draws the title, 1 the share icon, 2 the done icon
public final class AppBarIcons implements Function2 {

    public final int kind;

    /**
     * These shared instances have no state beyond kind, so one per kind is enough.
     */
    public static final AppBarIcons textIcon = new AppBarIcons(0);
    public static final AppBarIcons shareIcon = new AppBarIcons(1);
    public static final AppBarIcons doneIcon = new AppBarIcons(2);

    public AppBarIcons(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0 -> {
                Composer composer = (Composer) obj1;
                // When the low two bits of the changed flags equal 2 and the composer allows
                // skipping, the previous output is kept.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    L1_2.b(
                        ComposeResources.stringResource(2131951657, composer),
                        null, 0L, 0L, null, 0L, null, 0L, 0,
                        false, 0, 0, null, composer, 0, 0, 131070);
                }
                return unit;
            }
            case 1 -> {
                Composer composer = (Composer) obj1;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ImageVector shareVector = ShareKt.getShare(Icons.Filled.INSTANCE);

                    // The content description "Share" is a fixed literal, not a string resource.
                    IconComposables.Icon(shareVector, "Share", null, 0L, composer, 48, 12);
                }
                return unit;
            }
            default -> {
                Composer composer = (Composer) obj1;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ImageVector doneVector = DoneKt.getDone(Icons.Filled.INSTANCE);

                    // The icon is tinted with the primary color of the color scheme currently
                    // provided to the composition.
                    IconComposables.Icon(
                            doneVector,
                            ComposeResources.stringResource(2131951733, composer),
                            null,
                            K.y_2.a(composer.consume(ColorSchemeKt.getLocalColorScheme())),
                            composer,
                            0,
                            4
                    );
                }
                return unit;
            }
        }
    }
}
