/*
 * Queries Play Billing for the details of the single "adfree" subscription product and suspends
 * until the client's listener answers. The answer comes back wrapped in a ProductDetailsResult but
 * typed as Any?, so callers must cast it before use.
 */
package app.billing

import billing.BillingManager
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.QueryProductDetailsParams
import kotlinx.coroutines.CompletableDeferred
import java.util.HashSet

class BillingProductQuery(
    private val billingManager: BillingManager,
) {
    suspend operator fun invoke(): Any? {
        val list = listOf(
            QueryProductDetailsParams.Product.newBuilder().setProductId("adfree").setProductType("subs").build(),
        )
        val paramsBuilder = QueryProductDetailsParams.newBuilder()
        // The list is built just above with one entry, so this throw is not reached with the
        // current product list.
        if (list.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        // The set collects one product type per entry, and more than one distinct type is
        // rejected; with one "subs" product the set has size 1 and the check passes.
        val hashSet = HashSet<String>()
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            iterator.next()
            hashSet.add("subs")
        }
        if (hashSet.size > 1) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }
        paramsBuilder.setProductList(list)
        val client = billingManager.billingClient

        val params = paramsBuilder.build()
        // Completed by the listener once the query answers
        val deferred = CompletableDeferred<Any?>()
        // CompletableDeferred.complete is thread-safe and only the first completion counts, so the
        // listener may run on any thread the client uses.
        client.queryProductDetailsAsync(params) { result, details -> deferred.complete(ProductDetailsResult(result, details)) }
        // Suspends until the listener completes the deferred with the query answer.
        return deferred.await()
    }
}
