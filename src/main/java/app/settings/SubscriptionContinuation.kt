package app.settings

import kotlinx.coroutines.CoroutineScope

/** The purchase dialog's confirm, run in the settings screen's view scope: starts the purchase. */
class SubscriptionContinuation(private val fragment: SettingsFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.loadSubscription()
}
