// Adapter under the invented name material.IconComposables: Java can't call Material3's Icon (its
// name is mangled for the Color parameter), so this hands the icon on with its tint as a packed long.
@file:JvmName("IconComposables")

package material

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

@Composable
fun Icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier? = Modifier,
         tint: Long = LocalContentColor.current.value.toLong()) {
    Icon(imageVector, contentDescription, modifier ?: Modifier, Color(tint.toULong()))
}
