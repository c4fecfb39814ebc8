// Adapter: the compiled-form composer name N.o_2 is androidx.compose.runtime.Composer; its
// obfuscated member names hand on to the real members (key: GUIDE.md Decisions).
@file:OptIn(InternalComposeApi::class)

package N

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.InternalComposeApi

typealias o_2 = Composer

fun Composer.S(key: Int) = startReplaceGroup(key)

@Suppress("UNUSED_PARAMETER")
fun Composer.p(isNode: Boolean) = endReplaceGroup()

fun Composer.H(): Any? = rememberedValue()

fun Composer.b0(value: Any?) = updateRememberedValue(value)

fun Composer.h(value: Boolean) = changed(value)

fun Composer.g(value: Any?) = changed(value)

fun Composer.i(value: Any?) = changedInstance(value)

fun Composer.x() = skipping

fun Composer.N() = skipToGroupEnd()

fun <T> Composer.k(key: CompositionLocal<T>): T = consume(key)
