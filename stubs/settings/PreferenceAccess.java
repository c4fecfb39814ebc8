// Adapter: the invented name settings.PreferenceAccess.defaults hands on to
// PreferenceManager.getDefaultSharedPreferences.
package settings;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

public final class PreferenceAccess {
    private PreferenceAccess() {
    }

    public static SharedPreferences defaults(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
