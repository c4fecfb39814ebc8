package app.billing

import billing.BillingManager
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.QueryProductDetailsParams
import kotlinx.coroutines.CompletableDeferred

class BillingProductQuery(
    private val label: BillingManager,
) {
    suspend operator fun invoke(): Any? {
        val list = listOf(
            QueryProductDetailsParams.Product.newBuilder().setProductId("adfree").setProductType("subs").build(),
        )
        val qryprod = QueryProductDetailsParams.newBuilder().setProductList(list).build()
        val client = label.billingClient
        // Completed by the listener once the query answers
        val deferred = CompletableDeferred<Any?>()
        client.queryProductDetailsAsync(qryprod) { result, details -> deferred.complete(ProductDetailsResult(result, details)) }
        // Suspends until the listener completes the deferred with the query answer.
        return deferred.await()
    }
}
