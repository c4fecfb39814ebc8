package app.billing

import billingapi.BillingClientCore
import billingapi.ProductSpec
import com.google.android.gms.internal.play_billing.B_2
import holder.ValueHolder
import kotlinx.coroutines.CompletableDeferred
import repository.BillingRepository
import request.BillingRequest
import java.util.HashSet

class BillingProductQuery(
    private val label: BillingRepository,
) {
    suspend operator fun invoke(): Any? {
        val list = listOf(
            ProductSpec(),
        )
        val obj = ValueHolder()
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
        val b = B_2.r(list)
        obj.value = b
        val client = label.billingClient as BillingClientCore

        if (b == null) {
            throw IllegalArgumentException("Product list must be set to a non empty list.")
        }
        val qryprod = BillingRequest(obj)
        // Completed by the listener once the query answers
        val deferred = CompletableDeferred<Any?>()
        val obj2 = ValueHolder()
        obj2.value = deferred
        client.queryProductDetailsAsync(qryprod, obj2)
        // Suspends until the listener passed in obj2 completes the deferred with the query answer.
        return deferred.await()
    }
}
