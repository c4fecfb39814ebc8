// Adapter: the invented name resources.ComposeResources.stringResource(id, composer) hands on to
// Compose's stringResource; cachedDoneIcon holds a built icon.
package resources;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;

public final class ComposeResources {
    private ComposeResources() {
    }

    /** The built "Filled.Done" icon. */
    public static ImageVector cachedDoneIcon;

    public static String stringResource(int id, Composer composer) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }
}
