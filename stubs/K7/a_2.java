// Adapter: the compiled-form name K7.a_2 is kotlin.text.Charsets; a is UTF_8.
package K7;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

public final class a_2 {
    private a_2() {
    }

    public static final Charset a = Charsets.UTF_8;
}
