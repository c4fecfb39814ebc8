// Adapter: the invented name icons.IconCache holds the built "Filled.Add" icon (material-icons-core
// keeps it in a private field of its own).
package icons;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class IconCache {
    private IconCache() {
    }

    public static ImageVector selectVideo;
}
