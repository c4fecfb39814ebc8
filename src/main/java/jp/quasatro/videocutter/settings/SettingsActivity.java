/*
 * Hosts a SettingsFragment in the settings container, shows an up arrow in the action bar that
 * behaves like back, and attaches a window-insets listener to the status bar spacer.
 */
package jp.quasatro.videocutter.settings;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.AppCompatActivity;

import app.settings.SettingsFragment;

import app.dispatch.DispatchingHandler;

import android.os.Bundle;
import android.view.View;
import androidx.core.view.ViewCompat;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import jp.quasatro.videocutter.R;

public final class SettingsActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        // On recreation the fragment manager restores the existing fragment, so replacing again
        // would only be needed on first creation.
        if (savedInstanceState == null) {
            // put the settings fragment into its container on first creation
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.settings, new SettingsFragment(), null);
            transaction.commit();
        }

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // switch on display option 4 (home as up) in the action bar
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        View findViewById = findViewById(R.id.status_bar_spacer);
        // Throws if settings_activity has no status_bar_spacer view.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        DispatchingHandler dispatchingHandler = new DispatchingHandler(17);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById, dispatchingHandler);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up navigation goes through the back dispatcher, so it acts exactly like pressing back;
        // returning true marks it handled.
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }
}
