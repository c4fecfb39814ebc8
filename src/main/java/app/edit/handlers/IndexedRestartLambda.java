package app.edit.handlers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.main.ui.UiUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * A shrinker-merged restart body; the app uses kind 1, which composes the main screen's ad banner
 * (UiUtils.AdMobBanner) again with the captured callback.
 */
public final class IndexedRestartLambda implements Function2 {
    public final Function1 setupAdMob;
    public final int changed;
    public final int kind;

    public IndexedRestartLambda(Function1 setupAdMob, int changed, int kind) {
        this.setupAdMob = setupAdMob;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        UiUtils.AdMobBanner(setupAdMob, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
