// Adapter: material.ScaffoldKt.Scaffold and .FloatingActionButton, the Java callers' names for
// material3's Scaffold and FloatingActionButton, whose Java names are mangled.
package material

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The callers' shrunk form: position, colours and insets are the defaults (no caller sets them). */
@Suppress("UNUSED_PARAMETER")
@Composable
fun Scaffold(
    modifier: Modifier? = null,
    topBar: @Composable () -> Unit,
    bottomBar: (@Composable () -> Unit)? = null,
    snackbarHost: @Composable () -> Unit,
    floatingActionButton: (@Composable () -> Unit)? = null,
    floatingActionButtonPosition: Int = 0,
    containerColor: Long = 0L,
    contentColor: Long = 0L,
    contentWindowInsets: WindowInsets? = null,
    content: @Composable (PaddingValues) -> Unit,
) {
    androidx.compose.material3.Scaffold(
        modifier ?: Modifier, topBar, bottomBar ?: {}, snackbarHost, floatingActionButton ?: {}, content = content,
    )
}

@Composable
fun FloatingActionButton(onClick: () -> Unit, modifier: Modifier, content: @Composable () -> Unit) {
    androidx.compose.material3.FloatingActionButton(onClick, modifier, content = content)
}
