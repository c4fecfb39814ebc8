/*
 * Keeps a shared Android canvas with no bitmap, and unwraps a Compose canvas to its native canvas.
 */
package app.canvas

import androidx.compose.ui.graphics.AndroidCanvas
import androidx.compose.ui.graphics.Canvas as ComposeCanvas

object CanvasUtils {
    // ビットマップを持たない空のキャンバス
    val placeholderCanvas: android.graphics.Canvas = android.graphics.Canvas()

    /**
     * The cast throws ClassCastException for any Compose canvas that is not an AndroidCanvas.
     */
    fun ComposeCanvas.asAndroidCanvas(): android.graphics.Canvas = (this as AndroidCanvas).internalCanvas
}
