// TEMPORARY stand-in for this branch only: app.billing.ThemedContent (helper "settings") can't
// compile here yet; this is its kind 1, the restart body of UiUtils.MainDialogs. Delete this file
// when branch mainscreen is merged with the branch that joins app/billing/ThemedContent.java.
package app.billing;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.util.UiUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ThemedContent implements Function2 {
    public final Object label;
    public final Function0 content;
    public final Function0 action;

    public ThemedContent(Function0 content, Function0 action, Function0 extra, int i) {
        this.content = content;
        this.action = action;
        this.label = extra;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UiUtils.MainDialogs(content, action, (Function0) label, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
