// Adapter: material.DropdownMenus, material3's DropdownMenu and DropdownMenuItem for the Java
// callers' forms in material.DropdownMenuKt (DropdownMenu's Java name is mangled).
@file:JvmName("DropdownMenus")

package material

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

@Composable
fun Dropdown(expanded: Boolean, onDismissRequest: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    androidx.compose.material3.DropdownMenu(expanded, onDismissRequest, content = content)
}
