package app.billing

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import billing.BillingManager
import com.android.billingclient.api.BillingFlowParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList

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
                val firstOffer = offers?.firstOrNull()
                val string = firstOffer?.offerToken
                // A missing first offer token shows an error and skips the billing flow launch.
                if (string == null) {
                    repository.showError(holder, "No offer token found")
                } else {
                    offers.forEachIndexed { i, offer ->
                        repository.logger.info(
                            "[" + i + "]: id[" + offer.offerId + "], basePlan[" + offer.basePlanId + "], phases[" + offer.pricingPhases.pricingPhaseList.size + "]")
                    }
                    val perRetryInterval = BillingFlowParams.ProductDetailsParams.newBuilder()
                    perRetryInterval.setProductDetails(productDetails)
                    // The token is known to be non-null here, so this only rejects an empty
                    // string.
                    if (TextUtils.isEmpty(string)) {
                        throw IllegalArgumentException("offerToken can not be empty")
                    }
                    perRetryInterval.setOfferToken(string)
                    val all = listOf(
                        perRetryInterval.build(),
                    )
                    val remember = ArrayList(all)
                    if (remember.isEmpty()) {
                        throw IllegalArgumentException("Details of the products must be provided.")
                    }
                    val countryAndCacheLock = BillingFlowParams.newBuilder()
                    // No old purchase or external transaction id is ever given here
                    val hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(
                            null
                        ))
                    // With both inputs null, hasOldPurchase is false and this branch never throws.
                    if (hasOldPurchase && !TextUtils.isEmpty(null)) {
                        throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
                    }
                    countryAndCacheLock.setProductDetailsParamsList(remember)

                    // LaunchBillingFlow runs on the main dispatcher, while the query above stays
                    // on the caller's dispatcher.
                    @Suppress("UNCHECKED_CAST")
                    withContext(Dispatchers.Main, LaunchBillingFlow(repository, holder, countryAndCacheLock.build(), null) as suspend CoroutineScope.() -> Unit)
                }
            }
        }
}
