package app.convert;

import B.L_2;

import K.J1_2;

import android.content.Context;

public final class ScaffoldContentLambda implements B7.f_2 {

    public final UiState $uiState;

    public final Context $context;

    public final B7.c_2 $onStart;

    public final B7.c_2 $onDone;

    public final boolean $showDebug;

    public ScaffoldContentLambda(UiState uiState, Context context, B7.c_2 onStart, B7.c_2 onDone, boolean showDebug) {
        this.$uiState = uiState;
        this.$context = context;
        this.$onStart = onStart;
        this.$onDone = onDone;
        this.$showDebug = showDebug;
    }

    @Override
    public final Object d(Object obj, Object obj2, Object obj3) {
        L_2 innerPadding = (L_2) obj;
        N.o_2 composer = (N.o_2) obj2;
        int i = ((Number) obj3).intValue();
        int i2;
        C7.j_2.e(innerPadding, "innerPadding");
        // If neither bit 2 nor bit 4 is set, one of them is added from composer.g(innerPadding),
        // so the check below always sees a settled value.
        if ((i & 6) == 0) {
            i2 = i | (composer.g(innerPadding) ? 4 : 2);
        } else {
            i2 = i;
        }
        // With that mask result 18 and composer.x() true, the method returns before the modifier
        // or surface is built.
        if ((i2 & 19) == 18 && composer.x()) {
            composer.N();
            return o7.o_2.a;
        }
        Z.o_2 modifier = androidx.compose.foundation.layout.b_2.a(androidx.compose.foundation.layout.c_2.b, innerPadding);
        long color = ((K.y_2) composer.k(K.A_2.a)).n;
        // A new ConvertContentLambda is made on each call, so it always carries the current field
        // values.
        J1_2.a(modifier, null, color, 0L, 0.0f, 0.0f, V.k.d(1238634266, new ConvertContentLambda(this.$uiState, this.$context, this.$onStart, this.$onDone, this.$showDebug), composer), composer, 12582912, 122);
        return o7.o_2.a;
    }

}
