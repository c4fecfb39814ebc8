// Adapter: the compiled-form name N.Y_2 is Compose's MutableState; getValue() reads its value, as
// the compiled callers call it.
package N

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

typealias Y_2 = MutableState<Any?>

fun <T> State<T>.getValue(): T = value
