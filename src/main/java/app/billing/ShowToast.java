package app.billing;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import android.content.ContextWrapper;
import android.widget.Toast;

import o7.o_2;

import kotlin.Unit;

public final class ShowToast extends u7.i_2 implements Function2<Object, Object, Object> {
    public final ContextWrapper context;

    public final String message;

    public ShowToast(ContextWrapper context, String str, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.message = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ShowToast showToast = (ShowToast) m((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        showToast.o(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation m(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ShowToast(this.context, this.message, continuation);
    }

    @Override
    public final Object o(Object obj) {
        android.support.v4.media.session.b_2.I(obj);
        Toast.makeText(this.context, this.message, 0).show();
        return o_2.a;
    }
}
