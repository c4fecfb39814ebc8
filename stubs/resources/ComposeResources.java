// Adapter: the invented name resources.ComposeResources.stringResource(id, composer) hands on to
// Compose's stringResource.
package resources;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

public final class ComposeResources {
    private ComposeResources() {
    }

    public static String stringResource(int id, Composer composer) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }
}
