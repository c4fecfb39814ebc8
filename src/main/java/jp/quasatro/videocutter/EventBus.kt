package jp.quasatro.videocutter

import app.convert.ConvertMessage
import kotlinx.coroutines.flow.MutableSharedFlow

/** Carries the cut's messages from ConvertWorker to the screens that watch it. */
class EventBus {
    val events = MutableSharedFlow<ConvertMessage>()

    suspend fun post(message: ConvertMessage) = events.emit(message)
}

/** The Application, which holds the one EventBus. */
interface EventBusProvider {
    val eventBus: EventBus
}
