package app.billing;

import M7.v_2;

import android.content.ContextWrapper;
import android.widget.Toast;

import o7.o_2;

public final class ShowToast extends u7.i_2 implements B7.e_2 {
    public final ContextWrapper context;

    public final String message;

    public ShowToast(ContextWrapper context, String str, s7.c_2 continuation) {
        super(2, continuation);
        this.context = context;
        this.message = str;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        ShowToast showToast = (ShowToast) m((v_2) obj, (s7.c_2) obj2);
        o_2 unit = o_2.a;
        showToast.o(unit);
        return unit;
    }

    @Override
    public final s7.c_2 m(Object obj, s7.c_2 continuation) {
        return new ShowToast(this.context, this.message, continuation);
    }

    @Override
    public final Object o(Object obj) {
        android.support.v4.media.session.b_2.I(obj);
        Toast.makeText(this.context, this.message, 0).show();
        return o_2.a;
    }
}
