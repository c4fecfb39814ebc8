/*
 * Calls f0 on store.i.c, then collects store.g().c conflated into an EventCollector of kind 1, so
 * a slow collector skips to the latest value.
 */
package app.flow

import F1.N_2
import kotlinx.coroutines.flow.conflate

class FlowSubscriber(
    private val store: N_2
) {

    suspend fun subscribe() {
        (store.i.c as M7.n_2).f0()
        store.g().c.conflate().collect(EventCollector(1, store))
    }
}
