// Adapter: material.IconKt.Icon, the Java callers' name for material3's Icon(ImageVector), whose
// Java name is mangled; it hands on to material.IconComposables.Icon.
@file:JvmName("IconKt")

package material

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

@JvmName("Icon")
@Composable
fun iconKt(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier? = null,
    tint: Long = LocalContentColor.current.value.toLong(),
) {
    Icon(imageVector, contentDescription, modifier, tint)
}
