package billing

import android.app.Application
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import logging.TaggedLogger

/** The app's billing: one per process, made by App.onCreate and shared by every screen. */
class BillingManager(val application: Application, val logger: TaggedLogger) {

    private val premium = MutableStateFlow(false)

    /** True while the "adfree" subscription is bought and not pending: no ads are shown. */
    val purchaseState: StateFlow<Boolean> = premium
}
