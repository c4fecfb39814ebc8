package app.billing;

import B.T_2;

import K.A_2;
import K.L1_2;
import K.y_2;

import N.o_2;

public final class ButtonContent implements B7.f_2 {
    public static final ButtonContent textButton = new ButtonContent(0);
    public static final ButtonContent button = new ButtonContent(1);
    public final int kind;

    public ButtonContent(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object d(Object obj, Object obj2, Object obj3) {
        switch (kind) {
            case 0:
                {
                    T_2 rowScope = (T_2) obj;
                    o_2 composer = (o_2) obj2;
                    int intValue = ((Number) obj3).intValue();
                    C7.j_2.e(rowScope, "$this$TextButton");
                    if ((intValue & 17) != 16 || !composer.x()) {
                        L1_2.b(a.a_2.E(2131951675, composer), null, ((y_2) composer.k(A_2.a)).o, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066);
                    } else {
                        composer.N();
                    }
                    return o7.o_2.a;
                }
            default:
                {
                    T_2 rowScope = (T_2) obj;
                    o_2 composer = (o_2) obj2;
                    int intValue = ((Number) obj3).intValue();
                    C7.j_2.e(rowScope, "$this$Button");
                    if ((intValue & 17) != 16 || !composer.x()) {
                        L1_2.b(a.a_2.E(2131952059, composer), null, ((y_2) composer.k(A_2.a)).d, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066);
                    } else {
                        composer.N();
                    }
                    return o7.o_2.a;
                }
        }
    }
}
