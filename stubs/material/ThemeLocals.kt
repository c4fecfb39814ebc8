// Adapter: material.ThemeLocals, the Java callers' view of the current material3 colour scheme's
// colours (packed as Longs), whose getters Java cannot name.
@file:JvmName("ThemeLocals")

package material

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun primaryContainer(): Long = MaterialTheme.colorScheme.primaryContainer.value.toLong()

@Composable
fun onPrimaryContainer(): Long = MaterialTheme.colorScheme.onPrimaryContainer.value.toLong()

@Composable
fun onBackground(): Long = MaterialTheme.colorScheme.onBackground.value.toLong()
