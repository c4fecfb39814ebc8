/*
 * Shows third-party license texts: it inflates activity_license, finds the spacer and text views
 * among the root's children, keeps them in a LicenseBinding, and fills the text view with one
 * section per library, each a bold enlarged title followed by the contents of an asset under
 * license/. A missing view ends creation with a NullPointerException naming that view's resource.
 * The binding's mainView then gets a window-insets listener.
 */
package jp.quasatro.videocutter.license;

import kotlin.jvm.internal.Intrinsics;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;

import androidx.appcompat.app.AppCompatActivity;

import bindings.LicenseBinding;

import app.dispatch.DispatchingHandler;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import androidx.core.view.ViewCompat;
import jp.quasatro.videocutter.R;

public final class LicenseActivity extends AppCompatActivity {
    public LicenseBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        View inflate2 = layoutInflater.inflate(R.layout.activity_license, (ViewGroup) null, false);
        boolean isGroup = inflate2 instanceof ViewGroup;

        int id = R.id.status_bar_spacer;
        // look the view up among the children of the inflated root
        View findViewById = null;
        // Stops at the first child whose subtree holds the id; findViewById stays null if none
        // does.
        if (isGroup) {
            ViewGroup group = (ViewGroup) inflate2;
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                findViewById = group.getChildAt(i).findViewById(R.id.status_bar_spacer);
                if (findViewById != null) {
                    break;
                }
            }
        }

        if (findViewById != null) {
            // The root is cast to LinearLayout here; it is known only to be a ViewGroup at this
            // point.
            LinearLayout linearLayout = (LinearLayout) inflate2;

            View findViewById2 = null;
            if (isGroup) {
                ViewGroup group = (ViewGroup) inflate2;
                int childCount = group.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    findViewById2 = group.getChildAt(i).findViewById(R.id.license_text);
                    if (findViewById2 != null) {
                        break;
                    }
                }
            }
            TextView textView = (TextView) findViewById2;

            // If the text view is missing, id is switched below so the error names license_text
            // instead of the spacer.
            if (textView != null) {
                this.binding = new LicenseBinding(findViewById, linearLayout, textView);
                setContentView(linearLayout);
                LicenseBinding licenseBinding = this.binding;
                if (licenseBinding != null) {

                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    // Sections appear in the order of these calls.
                    appendSection(spannableStringBuilder, "Android About Page", "AndroidAboutPage");
                    appendSection(spannableStringBuilder, "Java MP4 Parser", "mp4parser");

                    appendSection(spannableStringBuilder, "ExoPlayer", "ExoPlayer");
                    appendSection(spannableStringBuilder, "PermissionsDispatcher", "PermissionsDispatcher");
                    licenseBinding.textView.setText(spannableStringBuilder);

                    LicenseBinding licenseBinding2 = this.binding;
                    if (licenseBinding2 != null) {
                        DispatchingHandler dispatchingHandler = new DispatchingHandler(17);
                        ViewCompat.setOnApplyWindowInsetsListener(licenseBinding2.mainView, dispatchingHandler);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            id = R.id.license_text;
        }
        // id still names the spacer if that lookup failed, or license_text if only the text view
        // was missing.
        String resourceName = inflate2.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Appends the title, a blank line, the whole asset text and two more pairs of newlines; the
     * spans cover only the title, measured from the length before appending, e.g. length 100 and a
     * 9-character title spans 100 to 109.
     */
    public final void appendSection(SpannableStringBuilder field, String name, String licenseFile) {
        try {
            int length = field.length();
            field.append(name);
            // Style 1 is bold; flag 33 makes the span exclusive at both ends, so text appended
            // later does not take on the bold or size.
            field.setSpan(new StyleSpan(1), length, field.length(), 33);
            field.setSpan(new RelativeSizeSpan(1.2f), length, field.length(), 33);
            field.append("\n\n");
            // The asset path is license/ plus the given name; a missing asset throws IOException,
            // which leaves unchecked through rethrow.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(getAssets().open("license/".concat(licenseFile))));
            String text;
            try {
                text = TextStreamsKt.readText(bufferedReader);
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(bufferedReader, th);
                }
            }
            bufferedReader.close();
            field.append(text);
            field.append("\n\n");
            field.append("\n\n");
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
