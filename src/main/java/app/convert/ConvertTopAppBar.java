/*
 * Fills the action slot of a top app bar from the given UI state. When the status equals
 * ConvertActivity.STATUS_FINISHED, it shows an icon button drawn with the shared done composable
 * and wired to the click callback; for any other status it emits nothing.
 */
package app.convert;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.IconButtonKt;
import jp.quasatro.videocutter.convert.ConvertActivity;

import kotlin.jvm.functions.Function2;

// Top app bar actions: shows the done button once the state's status is 3
public final class ConvertTopAppBar implements Function3 {

    // The current UI state
    public final UiState state;

    // Click callback of the action button
    public final Function0 content;

    public ConvertTopAppBar(UiState state, Function0 content) {
        this.state = state;
        this.content = content;
    }

    @Override
    public final Object invoke(Object var1, Object var2, Object var3) {
        RowScope topAppBar = (RowScope) var1;
        Composer composer = (Composer) var2;
        int changed = ((Number) var3).intValue();
        Intrinsics.checkNotNullParameter(topAppBar, "$this$TopAppBar");
        // When the changed bits masked with 17 equal exactly 16 and the composer can skip, the
        // group is skipped without reading the state.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else if (this.state.status == ConvertActivity.STATUS_FINISHED) {
            ComposableLambda doneContent = AppBarComposables.doneComposable;
            IconButtonKt.IconButton(this.content, null, false, null, null, (Function2) doneContent, composer, 196608, 30);
        }

        return Unit.INSTANCE;
    }
}
