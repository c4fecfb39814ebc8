// Adapter: the compiled-form name K7.j_2 is kotlin.text.StringsKt; q0 is lastIndexOf('.') (the
// simple-name cut of a class name), t0 is replace(text, oldValue, newValue).
package K7;

import kotlin.text.StringsKt;

public final class j_2 {
    private j_2() {
    }

    public static int q0(String text) {
        return StringsKt.lastIndexOf(text, '.', StringsKt.getLastIndex(text), false);
    }

    public static String t0(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }
}
