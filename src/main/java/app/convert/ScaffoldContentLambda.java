package app.convert;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function3;

import material.ColorSchemes;
import material.SurfaceKt;

import android.content.Context;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

public final class ScaffoldContentLambda implements Function3 {

    public final UiState $uiState;

    public final Context $context;

    public final Function1 $onStart;

    public final Function1 $onDone;

    public final boolean $showDebug;

    public ScaffoldContentLambda(UiState uiState, Context context, Function1 onStart, Function1 onDone, boolean showDebug) {
        this.$uiState = uiState;
        this.$context = context;
        this.$onStart = onStart;
        this.$onDone = onDone;
        this.$showDebug = showDebug;
    }

    @Override
    public final Object invoke(Object paddingValuesArg, Object composerArg, Object changedArg) {
        PaddingValues innerPadding = (PaddingValues) paddingValuesArg;
        Composer composer = (Composer) composerArg;
        // changed holds the caller's Compose change bits. The two steps below turn it into dirty,
        // which decides whether the body is skipped.
        int changed = ((Number) changedArg).intValue();
        int dirty;
        Intrinsics.checkNotNullParameter(innerPadding, "innerPadding");
        // If neither bit 2 nor bit 4 is set, one of them is added from
        // composer.changed(innerPadding), so the check below always sees a settled value.
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changed(innerPadding) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // With that mask result 18 and a composer that may skip, the method returns before the
        // modifier or surface is built.
        if ((dirty & 19) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // fillMaxSize comes first, so the modifier takes the whole available area and innerPadding
        // then insets the content inside it.
        Modifier modifier = PaddingKt.padding(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), innerPadding);
        // Reads the current color scheme from its composition local and passes it to
        // ColorSchemes.background to get the surface color.
        long color = ColorSchemes.background(composer.consume(ColorSchemeKt.getLocalColorScheme()));
        // A new ConvertContentLambda is built on every pass. rememberComposableLambda keeps one
        // composable wrapper for the fixed key and updates it with the latest instance, so the
        // surface always renders the newest captured values.
        SurfaceKt.Surface(modifier, null, color, 0L, 0.0f, 0.0f, ComposableLambdaKt.rememberComposableLambda(1238634266, true, new ConvertContentLambda(this.$uiState, this.$context, this.$onStart, this.$onDone, this.$showDebug), composer, 0), composer, 12582912, 122);
        return Unit.INSTANCE;
    }

}
