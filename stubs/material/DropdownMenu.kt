// Adapter: material.DropdownMenuKt.DropdownMenu, the Java callers' name for material3's
// DropdownMenu, whose Java name is mangled.
package material

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

@Composable
fun DropdownMenu(expanded: Boolean, onDismissRequest: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    androidx.compose.material3.DropdownMenu(expanded, onDismissRequest, content = content)
}
