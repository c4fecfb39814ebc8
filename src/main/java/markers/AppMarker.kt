package markers

import jp.quasatro.videocutter.EventBusProvider

/** The interface App implements: it provides the event bus that the cut's worker and screen read. */
interface AppMarker : EventBusProvider
