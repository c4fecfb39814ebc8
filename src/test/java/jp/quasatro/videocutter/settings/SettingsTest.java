/*
 * Tests the settings screen: its entries and Up navigation, choosing and resetting the output
 * folder, the About dialog, and the debug switch. open starts the activity with an explicit
 * intent, and entry finds a preference by key in the fragment hosted at R.id.settings. Results are
 * checked on the screen, through titles, summaries and enabled or visible flags, and in the
 * default shared preferences.
 */
package jp.quasatro.videocutter.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import app.settings.PreferenceKey;
import app.util.Preferences;

import host.FolderStorageProvider;

import java.io.File;

import jp.quasatro.videocutter.App;
import jp.quasatro.videocutter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private App app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = (App) RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
    }

    /** Opens the settings as the main screen's menu does. */
    private SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class, new Intent(app, SettingsActivity.class)).setup().get();
    }

    private static Preference entry(SettingsActivity activity, String key) {
        PreferenceFragmentCompat settings = (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.settings);
        // Returns null if the key isn't among the fragment's preferences.
        return settings.findPreference(key);
    }

    @Test
    public void settingsShowTheirEntriesAndUpGoesBack() {
        SettingsActivity activity = open();
        assertEquals("Output folder", entry(activity, PreferenceKey.DIRECTORY_PREFERENCE).getTitle());
        // With no folder stored, the summary names the default folder and the reset entry is
        // disabled.
        assertEquals("DCIM/LosslessVideoCutter(auto)", entry(activity, PreferenceKey.DIRECTORY_PREFERENCE).getSummary());
        assertFalse(entry(activity, PreferenceKey.CLEAR_DIRECTORY_PREFERENCE).isEnabled());
        assertEquals("Remove ads", entry(activity, PreferenceKey.PROMPT_PREFERENCE).getTitle());
        assertEquals("About", entry(activity, PreferenceKey.ABOUT_PREFERENCE).getTitle());
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        // True means Up was handled, and the activity then finishes.
        assertTrue(activity.onSupportNavigateUp());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aChosenFolderIsStoredAndNamedAndResetBringsBackTheDefault() {
        ProviderInfo storage = new ProviderInfo();
        storage.authority = "com.android.externalstorage.documents";
        // Registers the folder provider under the external storage authority, so the tree URI
        // below resolves to a folder in the test's external storage.
        Robolectric.buildContentProvider(FolderStorageProvider.class).create(storage);
        // The folder has to exist before the chosen tree can be named after it.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Cuts").mkdirs());
        SettingsActivity activity = open();
        entry(activity, PreferenceKey.DIRECTORY_PREFERENCE).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());

        Uri tree = DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "primary:Cuts");
        // Returns a tree URI for primary:Cuts as the picker's answer.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(tree));
        assertEquals(tree.toString(), prefs.getString("outputDirectoryUri", null));
        // The grant outlives the process, so the folder can still be written after a restart.
        assertEquals(tree, activity.getContentResolver().getPersistedUriPermissions().get(0).getUri());
        // The summary now shows the folder's name, and the reset entry is enabled.
        assertEquals("Cuts", entry(activity, PreferenceKey.DIRECTORY_PREFERENCE).getSummary());
        assertTrue(entry(activity, PreferenceKey.CLEAR_DIRECTORY_PREFERENCE).isEnabled());

        entry(activity, PreferenceKey.CLEAR_DIRECTORY_PREFERENCE).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Reset the output folder to the default?", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The reset takes effect on the main looper, so the looper is run before the checks.
        ShadowLooper.idleMainLooper();
        // Reset removes the stored URI rather than storing a default one.
        assertNull(prefs.getString("outputDirectoryUri", null));
        assertEquals("DCIM/LosslessVideoCutter(auto)", entry(activity, PreferenceKey.DIRECTORY_PREFERENCE).getSummary());
        assertFalse(entry(activity, PreferenceKey.CLEAR_DIRECTORY_PREFERENCE).isEnabled());
    }

    @Test
    public void aboutShowsTheVersion() {
        SettingsActivity activity = open();
        entry(activity, PreferenceKey.ABOUT_PREFERENCE).performClick();
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("About (v1.0)", ((TextView) about.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
    }

    @Test
    public void theDebugSwitchShowsOnlyInDebugModeAndSetsItsFlag() {
        // Without the DEBUG_MODE flag, the switch is hidden.
        assertFalse(entry(open(), PreferenceKey.SWITCH_PREFERENCE).isVisible());

        prefs.edit().putBoolean("DEBUG_MODE", true).commit();
        // A new activity is opened so the screen reads the flag that was just set.
        Preference debugSwitch = entry(open(), PreferenceKey.SWITCH_PREFERENCE);
        assertTrue(debugSwitch.isVisible());
        debugSwitch.performClick();
        // Clicking the switch sets the flag in the app's preferences.
        assertTrue(Preferences.INSTANCE.getDebugConfirmBilling());
    }
}
