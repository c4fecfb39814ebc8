// Adapter: Java can't read a Material3 ColorScheme's colours (their getters are mangled), so these
// hand each one on as its packed long.
@file:JvmName("ColorSchemes")

package material

import androidx.compose.material3.ColorScheme

fun primary(colors: ColorScheme): Long = colors.primary.value.toLong()

fun onPrimaryContainer(colors: ColorScheme): Long = colors.onPrimaryContainer.value.toLong()

fun onBackground(colors: ColorScheme): Long = colors.onBackground.value.toLong()

fun background(colors: ColorScheme): Long = colors.background.value.toLong()
