/*
 * Recomposition entry for the convert screen content. invoke forwards the stored state, argument,
 * start and finish callbacks and enabled flag to ConvertScreens, choosing ConvertContent for kind
 * 0 and ConvertContentWithContext otherwise.
 */
package app.convert;

import android.content.Context;

import compose.Composer;
import compose.ComposerFlags;
import functions.Function0;
import functions.Function1;
import functions.Function2;
import lang.Unit;
import screens.ConvertScreens;

// Recomposes the convert content; kind 0 passes a Function0 argument, otherwise a Context
public final class ConvertScaffoldContent implements Function2 {

    public final int kind;

    // The current UI state
    public final UiState state;

    /**
     * Its runtime type must match the kind, a Function0 for kind 0 and a Context otherwise, or the
     * cast in invoke throws ClassCastException.
     */
    public final Object argument;

    public final Function1 onStart;

    public final Function1 onFinish;

    public final boolean enabled;

    public ConvertScaffoldContent(UiState state, Object argument, Function1 onStart, Function1 onFinish, boolean enabled, int changed, int kind) {
        this.kind = kind;
        this.state = state;
        this.argument = argument;
        this.onStart = onStart;
        this.onFinish = onFinish;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object var1, Object var2) {
        switch (this.kind) {
            case 0 -> {
                Composer composer = (Composer) var1;
                ((Number) var2).intValue();
                // The flags passed down are derived from the constant 1 through
                // ComposerFlags.updateChangedFlags.
                int flags = ComposerFlags.updateChangedFlags(1);
                ConvertScreens.ConvertContent(state, (Function0) argument, onStart, onFinish, enabled, composer, flags);
            }
            default -> {
                Composer composer = (Composer) var1;
                ((Number) var2).intValue();
                int flags = ComposerFlags.updateChangedFlags(1);
                ConvertScreens.ConvertContentWithContext(state,
                    (Context) argument, onStart, onFinish, enabled, composer,
                    flags);
            }
        }

        return Unit.INSTANCE;
    }
}
