package app.edit.handlers;

import androidx.compose.material3.SnackbarHostKt;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A shrinker-merged composable body; the app uses kind 1, the main scaffold's snackbar host slot
 * (SnackbarHost over the given SnackbarHostState).
 */
public final class IndexedComposableLambda implements Function2 {
    public final int kind;
    public final Object arg;

    public IndexedComposableLambda(int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            SnackbarHostKt.SnackbarHost((SnackbarHostState) arg, null, null, composer, 0, 6);
        }
        return Unit.INSTANCE;
    }
}
