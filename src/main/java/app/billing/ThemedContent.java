package app.billing;

import androidx.compose.runtime.Composer;

import app.ui.purchase.PurchaseScreenKt;
import app.main.ui.UiUtils;

public final class ThemedContent implements B7.e_2 {
    public final Object label;
    public final B7.a_2 content;
    public final B7.a_2 action;
    public final int kind;

    public ThemedContent(String str, B7.a_2 content, B7.a_2 action, int i) {
        kind = 0;
        this.label = str;
        this.content = content;
        this.action = action;
    }

    public ThemedContent(B7.a_2 content, B7.a_2 action, B7.a_2 extra, int i) {
        kind = 1;
        this.content = content;
        this.action = action;
        this.label = extra;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();

        int flags = N.b_2.v(1);
        B7.a_2 content = this.content;
        B7.a_2 action = this.action;
        switch (kind) {
            case 0:
                PurchaseScreenKt.PurchaseScreen((String) label, content, action, composer, flags);
                break;
            default:
                UiUtils.MainDialogs(content, action, (B7.a_2) label, composer, flags);
                break;
        }

        return o7.o_2.a;
    }
}
