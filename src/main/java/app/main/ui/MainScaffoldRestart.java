/*
 * Stores the arguments of a UiUtils.MainScaffold call and repeats that call each time it is
 * invoked with a composer. The second argument is not read; the changed flags come from a fixed
 * value passed through updateChangedFlags.
 */
package app.main.ui;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;


public final class MainScaffoldRestart implements Function2 {
    public final Function0 $onSelectVideo;
    public final Function0 $onOpenSettings;
    public final Function0 $onOpenAbout;
    public final Function0 $onPermission;
    public final Function1 $adCallback;
    public final boolean $isAdEnabled;

    /**
     * Arguments are kept in the order MainScaffold takes them: the select video, open settings,
     * open about and permission callbacks, then the ad callback and ad flag.
     */
    public MainScaffoldRestart(Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function1 function1, boolean zIsAdEnabled, int i) {
        this.$onSelectVideo = function0;
        this.$onOpenSettings = function02;
        this.$onOpenAbout = function03;
        this.$onPermission = function04;
        this.$adCallback = function1;
        this.$isAdEnabled = zIsAdEnabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(3073);
        Function1 adCallback = this.$adCallback;
        boolean isAdEnabled = this.$isAdEnabled;
        // The four callbacks go through in their stored order, so swapping constructor arguments
        // would swap their roles in MainScaffold.
        UiUtils.MainScaffold(this.$onSelectVideo, this.$onOpenSettings, this.$onOpenAbout, this.$onPermission, adCallback, isAdEnabled, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
