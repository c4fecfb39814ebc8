// Adapter: the invented name runtime.ComposerCompanion.empty is Compose's Composer.Empty.
package runtime;

import androidx.compose.runtime.Composer;

public final class ComposerCompanion {
    private ComposerCompanion() {
    }

    public static final Object empty = Composer.Companion.getEmpty();
}
