// Adapter: the invented name vector.PathNodes.CLOSE is Compose's PathNode.Close.
package vector;

import androidx.compose.ui.graphics.vector.PathNode;

public final class PathNodes {
    private PathNodes() {
    }

    public static final PathNode CLOSE = PathNode.Close.INSTANCE;
}
