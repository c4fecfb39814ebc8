// The built Material icons, each made once on first use (material-icons-core keeps each in a
// private field of its own): "Filled.Add", "Filled.MoreVert", "Filled.Share" and "Filled.Done".
package icons;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class IconCache {
    private IconCache() {
    }

    public static ImageVector selectVideo;

    public static ImageVector moreVert;

    public static ImageVector share;

    public static ImageVector done;
}
