package app.billing

import androidx.fragment.app.FragmentActivity
import billing.BillingManager
import com.android.billingclient.api.BillingFlowParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OfferTokenQuery(
    private val label: BillingManager,
    private val billingHolder: FragmentActivity,
) {
        suspend operator fun invoke() {
            val repository = label
            val holder = billingHolder
            repository.logger.info("start")
            val productDetails = repository.getProductDetailsOrNull(holder)
            // Null product details end the call here.
            if (productDetails != null) {
                val offers = productDetails.subscriptionOfferDetails
                val firstOffer = offers?.get(0)
                val string = firstOffer?.offerToken
                // A missing first offer token shows an error and skips the billing flow launch.
                if (string == null) {
                    repository.showError(holder, "No offer token found")
                } else {
                    offers.forEachIndexed { i, offer ->
                        repository.logger.info(
                            "[" + i + "]: id[" + offer.offerId + "], basePlan[" + offer.basePlanId + "], phases[" + offer.pricingPhases.pricingPhaseList.size + "]")
                    }
                    val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails).setOfferToken(string).build()
                    val countryAndCacheLock = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productParams)).build()

                    // LaunchBillingFlow runs on the main dispatcher, while the query above stays
                    // on the caller's dispatcher.
                    @Suppress("UNCHECKED_CAST")
                    withContext(Dispatchers.Main, LaunchBillingFlow(repository, holder, countryAndCacheLock, null) as suspend CoroutineScope.() -> Unit)
                }
            }
        }
}
