// Adapter: the compiled-form name X.t_2.c hands on to PreferenceManager.getDefaultSharedPreferences.
package X;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

public final class t_2 {
    private t_2() {
    }

    public static SharedPreferences c(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
