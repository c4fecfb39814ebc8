/*
 * Implements Flow in three ways selected by v: relaying an upstream Flow through an EventCollector
 * of kind 0, combining an array of flows, or running a suspend block against the collector. The
 * secondary constructor picks the block mode with v = 2, and any v other than 0 or 1 also runs the
 * block.
 */
package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class FlowBuilder(val v: Int, val upstream: Any?) : Flow<Any?> {

    constructor(block: suspend FlowCollector<Any?>.() -> Unit) : this(2, block)

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (v) {
            0 -> {
                val emitLatestSource = EventCollector(0, collector)
                (upstream as Flow<Any?>).collect(emitLatestSource)
            }
            // combines all flows inside a flow scope
            1 -> {
                val flows = upstream as Array<Flow<Any?>>
                val arrayFactory = G.g_2(6, flows)
                val transform = I6.E_2(3, null, 1)
                val combineBlock = Q7.t_2(flows, arrayFactory, transform, collector, null)
                // The combine block runs in a scope built on the caller's continuation, so collect
                // returns only when that scope completes.
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    val scope = M7.o0_2(continuation.context, continuation, 1)
                    E7.a_2.O(scope, true, scope, combineBlock)
                }
            }
            // runs the block with a checking collector and releases it afterwards
            else -> {
                val safeCollector = Q7.y_2(collector, coroutineContext)
                try {
                    (upstream as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
                } finally {
                    // The finally makes p run on the wrapped collector even when the block throws
                    // or is cancelled.
                    safeCollector.p()
                }
            }
        }
    }
}
