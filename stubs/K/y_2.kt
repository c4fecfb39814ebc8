// Adapter under the obfuscated name of Material3's ColorScheme (K.y_2): Java can't read a
// ColorScheme's colours (their getters are mangled), so these hand each one on as its packed long,
// under the compiled callers' field names.
@file:JvmName("y_2")

package K

import androidx.compose.material3.ColorScheme

fun a(colors: ColorScheme): Long = colors.primary.value.toLong()

fun d(colors: ColorScheme): Long = colors.onPrimaryContainer.value.toLong()

fun o(colors: ColorScheme): Long = colors.onBackground.value.toLong()

fun n(colors: ColorScheme): Long = colors.background.value.toLong()
