// Adapter: the compiled-form name u1.D_2.u hands on to ViewCompat.setOnApplyWindowInsetsListener.
package u1;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;

public final class D_2 {
    private D_2() {
    }

    public static void u(View view, OnApplyWindowInsetsListener listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
    }
}
