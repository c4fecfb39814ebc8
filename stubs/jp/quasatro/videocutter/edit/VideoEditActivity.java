// TEMPORARY stand-in for this branch only: the editor (helper "edit") can't compile here without
// the edit area, so MainActivity.startEdit opens this empty activity under the editor's name.
// Delete this file when branch mainscreen is merged with branch edit.
package jp.quasatro.videocutter.edit;

import androidx.appcompat.app.AppCompatActivity;

public final class VideoEditActivity extends AppCompatActivity {
}
