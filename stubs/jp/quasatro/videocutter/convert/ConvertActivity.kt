// TEMPORARY, branch "edit" only: the real src/main/java/jp/quasatro/videocutter/convert/ConvertActivity.kt
// is not in the build on this branch yet; the edit screen only names it as the target of the cut.
// Delete this file when ConvertActivity.kt leaves src/build/not-yet-built.txt.
package jp.quasatro.videocutter.convert

import androidx.appcompat.app.AppCompatActivity

class ConvertActivity : AppCompatActivity()
