/*
 * Queries the user's subscription purchases and suspends until the query's listener completes the
 * deferred. On a success code the result goes to QueryPurchases on the main dispatcher, and its
 * Boolean is returned. Any other code shows an error and returns false.
 */
package app.billing

import billing.BillingManager
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.QueryPurchasesParams
import jp.quasatro.videocutter.App
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PurchaseHistoryCheck(
    private val label: BillingManager,
) {
        suspend operator fun invoke(): Boolean {
        val repository = label
            val billingcl = repository.billingClient
            val def = CompletableDeferred<PurchasesResult>()
            // Only subscriptions are queried, so one-time in-app purchases are not part of the
            // result.
            val prodtype = "subs"
            val params = QueryPurchasesParams.newBuilder().setProductType(prodtype).build()
            billingcl.queryPurchasesAsync(params) { result, purchases -> def.complete(PurchasesResult(result, purchases)) }
            // Completed by the query's listener.
            val purchasesResult = def.await()

            // Code 0 is BillingResponseCode.OK; any other code, such as a service or network
            // error, takes the failure path below.
            if (purchasesResult.billingResult.responseCode == 0) {
                @Suppress("UNCHECKED_CAST")
                return withContext(Dispatchers.Main, QueryPurchases(purchasesResult, repository, null) as suspend CoroutineScope.() -> Boolean)
            }
            // repository.application must be an App, or this cast throws.
            val b = repository.application as App

            val str = "Failed to query purchases"
            // The App instance is the context for the error message, and the method then reports
            // false.
            repository.showError(b, str)
            return false
    }
}
