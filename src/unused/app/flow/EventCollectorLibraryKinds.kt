// The library kinds of app.flow.EventCollector (an R8-merged FlowCollector), moved out of the app:
// 0-1 DataStore, 2 Firebase Sessions, 3 kotlinx first(), else Compose's WindowRecomposer.
package app.flow

import F1.N_2
import F1.O_2
import F1.Q_2
import F1.Y_2
import F1.Z_2
import F1.c_2
import z0.q0_2

        when (v) {
            // maps a store state to its value
            0 -> {
                // A Q_2 rethrows its stored throwable into the collector, a c_2 forwards its
                // value, and O_2 or Z_2 are treated as states that must never reach this branch.
                when (val state = value as Y_2) {
                    is Q_2 -> {
                        throw state.b
                    }
                    is c_2 -> {
                        (downstream as FlowCollector<Any?>).emit(state.b)
                    }
                    is O_2, is Z_2 -> {
                        error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    }
                }
            }
            // re-reads the store on every update notification
            1 -> {
                val store = downstream as N_2
                // While the cached state is an O_2 no re-read is started.
                if (store.h.j() !is O_2) {
                    store.e(true)
                }
            }
            2 -> {
                (downstream as I6.K_2).c.set(value as I6.w_2)
            }
            // keeps the first value and stops the upstream flow
            3 -> {
                (downstream as C7.t_2).a = value
                // Throwing ends the upstream collection right after the first value is stored; the
                // exception carries this collector so the catching side can match it.
                throw Q7.a_2(this)
            }
            else -> {
                (downstream as q0_2).a.g((value as Number).toFloat())
            }
        }
