/*
 * Runs PurchaseHistoryCheck on the IO dispatcher and drops its Boolean result, so callers learn
 * nothing of success.
 */
package app.billing

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import billing.BillingManager

class PurchaseQueryLauncher(
    private val label: BillingManager,
) {
        suspend operator fun invoke() {
        val b = label

            withContext(Dispatchers.IO) {
                PurchaseHistoryCheck(b)()
            }
    }
}
