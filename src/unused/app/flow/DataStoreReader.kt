/*
 * Emits a store's starting value and then its later values to a collector. A start state is
 * computed with withContext on a context taken from store.c and then branched on by type. A c_2
 * state emits its b and continues, Z_2 and Q_2 throw, and O_2 ends without emitting. After a start
 * value, the store's state flow is wrapped in several stages and collected into the same
 * collector.
 */
package app.flow

import F1.H_2
import F1.N_2
import F1.O_2
import F1.Q_2
import F1.Y_2
import F1.Z_2
import F1.c_2
import F1.n_2
import F1.o_2
import F1.p_2
import F1.q_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class DataStoreReader(
    private val store: N_2
) {

    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        val startState = withContext(store.c.k(), H_2(store, null) as suspend CoroutineScope.() -> Y_2)
        when (startState) {
            is c_2 -> {
                collector.emit(startState.b)
            }
            is Z_2 -> {
                error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            }
            is Q_2 -> {
                throw startState.b
            }
            is O_2 -> {
                return
            }
        }
        // later cached states, mapped to their values
        val cacheFlow = store.h.a as MutableStateFlow<*>
        val started = I6.H_2(1, n_2(store, null), cacheFlow)
        val untilFinal = I6.H_2(4, started, o_2(2, null))
        val afterStart = P7.r_2(untilFinal, p_2(startState, null), 0)
        val values = FlowBuilder(0, afterStart)
        val completing = P7.l(values, q_2(store, null))
        // When the collector is a P7.Z_2, its a is thrown instead of collecting, after the start
        // value was already emitted.
        if (collector is P7.Z_2) {
            throw collector.a
        }
        completing.collect(collector)
    }

}
