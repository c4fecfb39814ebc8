package jp.quasatro.videocutter.settings;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.AppCompatActivity;

import app.settings.SettingsFragment;

import app.dispatch.DispatchingHandler;

import android.os.Bundle;
import android.view.View;

import Q1.M_2;
import Q1.a_2;
import Q1.y_2;

import p.b1_2;

import u1.D_2;
import u1.O_2;

import java.util.WeakHashMap;

public final class SettingsActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558550);
        // After a recreation, the fragment manager restores the fragment itself, so adding it
        // again would create a duplicate.
        if (savedInstanceState == null) {
            // put the settings fragment into its container on first creation
            M_2 fragmentManager = ((y_2) R.b).C;
            fragmentManager.getClass();
            a_2 transaction = new a_2(fragmentManager);
            transaction.e(2131362283, new SettingsFragment(), null, 2);
            transaction.d(false);
        }

        j.M_2 supportActionBar = p();
        if (supportActionBar != null) {
            // switch on display option 4 (home as up) in the action bar
            b1_2 toolbarWidgetWrapper = (b1_2) supportActionBar.h;
            int displayOptions = toolbarWidgetWrapper.b;
            supportActionBar.k = true;
            // Clearing bit 4 and then setting it leaves every other display option bit unchanged.
            // The result equals displayOptions | 4.
            toolbarWidgetWrapper.a(displayOptions & ~4 | 4);
        }

        View findViewById = findViewById(2131361979);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        DispatchingHandler dispatchingHandler = new DispatchingHandler(17);
        WeakHashMap weakHashMap = O_2.a;
        D_2.u(findViewById, dispatchingHandler);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up behaves exactly like Back. Returning true marks the event as handled.
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }
}
