// Adapter: the invented name moreicons.MoreIconCache holds the built "Filled.MoreVert" icon
// (material-icons-core keeps it in a private field of its own).
package moreicons;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class MoreIconCache {
    private MoreIconCache() {
    }

    public static ImageVector moreVert;
}
