// Adapter: ui.Modifiers, the Java callers' Modifier.height and Modifier.padding, which take a Dp
// and so have names that Java cannot call; the size comes in dp as a float.
@file:JvmName("Modifiers")

package ui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

fun height(modifier: Modifier, dp: Float): Modifier = modifier.height(dp.dp)

fun padding(modifier: Modifier, dp: Float): Modifier = modifier.padding(dp.dp)
