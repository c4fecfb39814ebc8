package billing

import android.app.Application
import android.content.ContextWrapper
import app.billing.BillingProductQuery
import app.billing.PurchaseQueryLauncher
import app.billing.ShowToast
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.TaggedLogger

/** The app's billing: one per process, made by App.onCreate and shared by every screen. */
class BillingManager(val application: Application, @JvmField val logger: TaggedLogger) {

    /** Set by QueryPurchases from the purchases Play holds. */
    @JvmField
    val adFreeState = MutableStateFlow(false)

    /** True while the "adfree" subscription is bought and not pending: no ads are shown. */
    val purchaseState: StateFlow<Boolean> = adFreeState

    private val scope = MainScope()

    /** A finished purchase flow (or any other change of the purchases) checks the purchases again. */
    @JvmField
    val billingClient: BillingClient = BillingClient.newBuilder(application)
        .setListener { result, _ ->
            logger.debug("onPurchasesUpdated: " + result.responseCode)
            scope.launch { PurchaseQueryLauncher(this@BillingManager)() }
        }
        .build()

    init {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                logger.debug("onBillingSetupFinished: " + result.responseCode)
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    scope.launch { PurchaseQueryLauncher(this@BillingManager)() }
                }
            }

            override fun onBillingServiceDisconnected() {
                logger.debug("onBillingServiceDisconnected")
            }
        })
    }

    /** The "adfree" subscription on sale, or null when there is none; a failed query shows its message. */
    suspend fun getProductDetailsOrNull(activity: ContextWrapper): ProductDetails? {
        val result = BillingProductQuery(this)() as ProductDetailsResult
        if (result.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            showError(activity, "Failed to query product details")
            return null
        }
        return result.productDetailsList?.firstOrNull()
    }

    /** Acknowledges a bought purchase (Play refunds one left unacknowledged). */
    fun handlePurchase(purchase: Purchase) {
        if (!purchase.isAcknowledged) {
            val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            billingClient.acknowledgePurchase(params) { logger.debug("acknowledgePurchase: " + it.responseCode) }
        }
    }

    suspend fun showError(context: ContextWrapper, message: String) {
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.Main, ShowToast(context, message, null) as suspend CoroutineScope.() -> Unit)
    }
}
