// TEMPORARY stand-in for this branch only: the settings screen (helper "settings") can't compile
// here yet, so the main menu's Settings item opens this empty activity under its name.
// Delete this file when branch mainscreen is merged with the branch that joins SettingsActivity.
package jp.quasatro.videocutter.settings;

import androidx.appcompat.app.AppCompatActivity;

public final class SettingsActivity extends AppCompatActivity {
}
