/*
 * Draws the conversion screen from captured values. It holds a UI state, a context, two callbacks
 * and a debug flag, and on each invocation either skips its group or calls ConvertScreen with
 * those values and the given composer.
 */
package app.convert;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import android.content.Context;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;

import screen.ConvertScreenKt;

public final class ConvertContentLambda implements Function2 {

    /**
     * Captured once in the constructor. ScaffoldContentLambda builds a new instance with its own
     * captured values each time its body runs.
     */
    public final UiState $uiState;

    public final Context $context;

    public final Function1 $onStart;

    public final Function1 $onDone;

    public final boolean $showDebug;

    public ConvertContentLambda(UiState uiState, Context context, Function1 onStart, Function1 onDone, boolean showDebug) {
        this.$uiState = uiState;
        this.$context = context;
        this.$onStart = onStart;
        this.$onDone = onDone;
        this.$showDebug = showDebug;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // When the flags argument has low bits equal to 2 and the composer may skip, only
        // skipToGroupEnd runs and ConvertScreen is not called.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The captured values go to ConvertScreen in the order uiState, context, onStart,
            // onDone, showDebug, with 0 as the last argument.
            ConvertScreenKt.ConvertScreen(this.$uiState, this.$context, this.$onStart, this.$onDone, this.$showDebug, composer, 0);
        }
        // Function2 must return an object, so Unit.INSTANCE is returned on both branches.
        return Unit.INSTANCE;
    }

}
