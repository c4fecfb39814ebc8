/*
 * Composable that forwards stored arguments to one of two screens. The constructor taking a String
 * label sets kind 0 and calls PurchaseScreen with the label and two handlers. The other
 * constructor sets kind 1 and calls MainDialogs with three handlers. The incoming changed flags
 * are replaced with updateChangedFlags(1) before forwarding.
 */
package app.billing;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.purchase.PurchaseScreenKt;
import app.main.ui.UiUtils;

public final class ThemedContent implements Function2 {
    /**
     * Holds the String label for kind 0 and the third handler for kind 1. invoke casts it to match
     * the kind.
     */
    public final Object label;
    public final Function0 content;
    public final Function0 action;
    public final int kind;

    public ThemedContent(String label, Function0 content, Function0 action, int i) {
        kind = 0;
        this.label = label;
        this.content = content;
        this.action = action;
    }

    public ThemedContent(Function0 content, Function0 action, Function0 extra, int i) {
        kind = 1;
        this.content = content;
        this.action = action;
        this.label = extra;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();

        // The same flags go to both screens, whatever the caller passed in.
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        Function0 content = this.content;
        Function0 action = this.action;
        switch (kind) {
            case 0:
                PurchaseScreenKt.PurchaseScreen((String) label, content, action, composer, flags);
                break;
            default:
                UiUtils.MainDialogs(content, action, (Function0) label, composer, flags);
                break;
        }

        return Unit.INSTANCE;
    }
}
