package app.billing

import billing.BillingManager
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.QueryProductDetailsParams
import kotlinx.coroutines.CompletableDeferred
import java.util.HashSet

class BillingProductQuery(
    private val label: BillingManager,
) {
    suspend operator fun invoke(): Any? {
        val list = listOf(
            QueryProductDetailsParams.Product.newBuilder().setProductId("adfree").setProductType("subs").build(),
        )
        val obj = QueryProductDetailsParams.newBuilder()
        if (list.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        val hashSet = HashSet<String>()
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            iterator.next()
            // Every product is counted as "subs", so the set holds at most one entry and the
            // same-type check below cannot fail for this list.
            hashSet.add("subs")
        }
        if (hashSet.size > 1) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }
        obj.setProductList(list)
        val client = label.billingClient

        val qryprod = obj.build()
        // Completed by the listener once the query answers
        val deferred = CompletableDeferred<Any?>()
        client.queryProductDetailsAsync(qryprod) { result, details -> deferred.complete(ProductDetailsResult(result, details)) }
        // Suspends until the listener completes the deferred with the query answer.
        return deferred.await()
    }
}
