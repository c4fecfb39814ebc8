package app.convert;

import android.content.Context;

import screen.ConvertScreenKt;

/**
 * Captures the five values ConvertScreen needs, so h can pass them unchanged each time it runs.
 */
public final class ConvertContentLambda implements B7.e_2 {

    public final UiState $uiState;

    public final Context $context;

    public final B7.c_2 $onStart;

    public final B7.c_2 $onDone;

    public final boolean $showDebug;

    public ConvertContentLambda(UiState uiState, Context context, B7.c_2 onStart, B7.c_2 onDone, boolean showDebug) {
        this.$uiState = uiState;
        this.$context = context;
        this.$onStart = onStart;
        this.$onDone = onDone;
        this.$showDebug = showDebug;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        N.o_2 composer = (N.o_2) obj;
        // When the flags argument has low bits equal to 2 and composer.x() is true, only
        // composer.N() runs and ConvertScreen is not called.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.x()) {
            composer.N();
        } else {
            ConvertScreenKt.ConvertScreen(this.$uiState, this.$context, this.$onStart, this.$onDone, this.$showDebug, composer, 0);
        }
        return o7.o_2.a;
    }

}
