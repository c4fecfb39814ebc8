package app.billing

import android.text.TextUtils
import billingapi.BillingClientCore
import billingapi.BillingResults
import billingapi.PurchasesResult
import com.google.android.gms.internal.play_billing.Q_2
import com.google.android.gms.internal.play_billing.n0_2
import jp.quasatro.videocutter.App
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.BillingRepository
import request.BillingRequest
import tasks.BillingQueryTask
import tasks.BillingTimeoutTask

class PurchaseHistoryCheck(
    private val label: BillingRepository,
) {
        suspend operator fun invoke(): Boolean {
        val repository = label
            val billingcl = repository.billingClient as BillingClientCore
            val def = CompletableDeferred<PurchasesResult>()
            val qph = BillingRequest(25, false)
            qph.deferred = def
            val a = billingcl
            val prodtype = "subs"
            // Each early failure completes qph itself, so the await below does not wait on a task
            // that was never started.
            if (!a.isReady()) {
                val k = BillingResults.NOT_READY
                a.logResult(2, 9, k)
                qph.complete(k, Q_2.B)
            } else {
                if (TextUtils.isEmpty(prodtype)) {
                    n0_2.f("BillingClient", "Please provide a valid product type.")
                    val invalidType = BillingResults.INVALID_PRODUCT_TYPE
                    a.logResult(50, 9, invalidType)
                    qph.complete(invalidType, Q_2.B)
                } else if (BillingClientCore.runAsync(BillingQueryTask(2, a, qph, false), 30000L, BillingTimeoutTask(10, a, qph), a.mainHandler(), a.executor()) == null) {
                    // The query could not be scheduled
                    val error = a.currentErrorResult()
                    a.logResult(25, 9, error)
                    qph.complete(error, Q_2.B)
                }
            }
            // Completed by the query task, by the 30000 ms timeout task, or by one of the failure
            // branches above.
            val purchasesResult = def.await()

            // Only response code 0 counts as success, and the result is handled on the main
            // dispatcher.
            if (purchasesResult.result.responseCode == 0) {
                return withContext(Dispatchers.Main) {
                    PurchasesResultHandler(purchasesResult, repository)()
                }
            }
            // repository.app must be an App, or this cast throws.
            val b = repository.app as App

            val str = "Failed to query purchases"
            repository.showError(b, str)
            // Any other response code shows an error and returns false.
            return false
    }
}
