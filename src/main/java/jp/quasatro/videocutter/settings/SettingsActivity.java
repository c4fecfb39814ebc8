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

public final class SettingsActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558550);
        // After a recreation, the fragment manager restores the fragment itself, so adding it
        // again would create a duplicate.
        if (savedInstanceState == null) {
            // put the settings fragment into its container on first creation
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(2131362283, new SettingsFragment(), null);
            transaction.commit();
        }

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // switch on display option 4 (home as up) in the action bar
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        View findViewById = findViewById(2131361979);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        DispatchingHandler dispatchingHandler = new DispatchingHandler(17);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById, dispatchingHandler);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up behaves exactly like Back. Returning true marks the event as handled.
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }
}
