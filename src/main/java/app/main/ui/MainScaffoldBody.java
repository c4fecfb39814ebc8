/*
 * Fills the main scaffold's content slot. Given the scaffold's inner padding, it lays out a
 * full-size column and passes its content on to UiUtils.SettingsEntry with the three values
 * captured at construction. The padding is the only argument compared between runs, because the
 * captured callbacks and flag are fixed for each instance.
 */
package app.main.ui;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * The main scaffold's content: a column inside the scaffold's padding that holds the logo, the
 * instruction, the select-video button and, when ads show, the banner.
 */
public final class MainScaffoldBody implements Function3 {
    /**
     * Passed on unchanged on every run; $showAd becomes SettingsEntry's purchased flag, which
     * decides whether the banner is composed.
     */
    public final Function0 $onFabClick;
    public final Function1 $setupAdMob;
    public final boolean $showAd;

    public MainScaffoldBody(Function0 onFabClick, Function1 setupAdMob, boolean showAd) {
        this.$onFabClick = onFabClick;
        this.$setupAdMob = setupAdMob;
        this.$showAd = showAd;
    }

    @Override
    public final Object invoke(Object paddingValuesArg, Object composerArg, Object changedArg) {
        PaddingValues padding = (PaddingValues) paddingValuesArg;
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // When the incoming flags say nothing about padding (bits 1-2 clear), the composer
        // compares it itself and records 4 if it changed or 2 if it did not.
        if ((changed & 6) == 0) {
            changed |= composer.changed(padding) ? 4 : 2;
        }
        // Skipping needs exactly 18 here: unchanged padding (2) plus bit 4 from the caller, with
        // bit 0 clear. For example, an incoming 0 with unchanged padding gives 2, which is not 18,
        // so the column still composes.
        if ((changed & 19) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier modifier = PaddingKt.padding(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), padding);
            Function3 content = (columnScope, columnComposer, columnChanged) -> {
                UiUtils.SettingsEntry($onFabClick, $setupAdMob, $showAd, (Composer) columnComposer, 0);
                return Unit.INSTANCE;
            };
            ColumnKt.Column(modifier, null, null, content, composer, 0, 6);
        }
        return Unit.INSTANCE;
    }
}
