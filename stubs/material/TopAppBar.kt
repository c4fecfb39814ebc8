// Adapter: material.TopAppBarKt, the Java callers' names for material3's TopAppBar and
// TopAppBarDefaults.topAppBarColors, whose Java names are mangled.
@file:OptIn(ExperimentalMaterial3Api::class)

package material

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * In the callers' shrunk form a null or 0 argument stands for the default; the slots are composable
 * lambdas as Java holds them, called with the current composer.
 */
@Composable
fun TopAppBar(
    title: Function2<Composer, Int, Any?>,
    modifier: Modifier?,
    navigationIcon: Function2<Composer, Int, Any?>?,
    actions: Function3<RowScope, Composer, Int, Any?>,
    expandedHeight: Float,
    windowInsets: WindowInsets?,
    colors: TopAppBarColors,
) {
    androidx.compose.material3.TopAppBar(
        { title(currentComposer, 0) }, modifier ?: Modifier, { navigationIcon?.invoke(currentComposer, 0) },
        { actions(this, currentComposer, 0) },
        if (expandedHeight > 0f) expandedHeight.dp else TopAppBarDefaults.TopAppBarExpandedHeight,
        windowInsets ?: TopAppBarDefaults.windowInsets, colors,
    )
}

@Composable
fun topAppBarColors(containerColor: Long, titleContentColor: Long): TopAppBarColors =
    TopAppBarDefaults.topAppBarColors(
        containerColor = Color(containerColor.toULong()),
        titleContentColor = Color(titleContentColor.toULong()),
    )
