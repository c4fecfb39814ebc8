package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The view binding of layout activity_license (the build's generated class, which LicenseActivity
 * fills in itself): the status-bar spacer, the root and the licence text.
 */
public final class LicenseBinding {
    public final View mainView;
    public final LinearLayout rootView;
    public final TextView textView;

    public LicenseBinding(View mainView, LinearLayout rootView, TextView textView) {
        this.mainView = mainView;
        this.rootView = rootView;
        this.textView = textView;
    }
}
