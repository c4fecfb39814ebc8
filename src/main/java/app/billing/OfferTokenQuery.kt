/*
 * Starts the subscription purchase flow. It fetches product details through BillingManager, takes
 * the offer token of the first subscription offer, logs every offer, and builds BillingFlowParams
 * holding that one product and token. The built params go to LaunchBillingFlow on the main
 * dispatcher. When the details are null the call returns with no message; when no token is found,
 * an error is shown through showError and nothing is launched. The same activity is used both for
 * the details lookup and for the launch.
 */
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
    private val billingManager: BillingManager,
    private val activity: FragmentActivity,
) {
        suspend operator fun invoke() {
            billingManager.logger.info("start")
            val productDetails = billingManager.getProductDetailsOrNull(activity)
            // Null product details end the call here.
            if (productDetails != null) {
                val offers = productDetails.subscriptionOfferDetails
                // Only the first offer is used; a null or empty offer list leaves firstOffer null,
                // and the code falls into the error branch below.
                val firstOffer = offers?.firstOrNull()
                val offerToken = firstOffer?.offerToken
                if (offerToken == null) {
                    billingManager.showError(activity, "No offer token found")
                } else {
                    // offers cannot be null here because offerToken was read from it; each offer
                    // logs its index, offer id, base plan id and the number of pricing phases.
                    offers.forEachIndexed { i, offer ->
                        billingManager.logger.info(
                            "[" + i + "]: id[" + offer.offerId + "], basePlan[" + offer.basePlanId + "], phases[" + offer.pricingPhases.pricingPhaseList.size + "]")
                    }
                    val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                    productDetailsParams.setProductDetails(productDetails)
                    // The token is known to be non-null here, so this only rejects an empty
                    // offerToken.
                    if (TextUtils.isEmpty(offerToken)) {
                        throw IllegalArgumentException("offerToken can not be empty")
                    }
                    productDetailsParams.setOfferToken(offerToken)
                    val paramsList = listOf(
                        productDetailsParams.build(),
                    )
                    // The list is copied into an ArrayList; it holds the one element built above,
                    // so the empty check below does not throw.
                    val productDetailsParamsList = ArrayList(paramsList)
                    if (productDetailsParamsList.isEmpty()) {
                        throw IllegalArgumentException("Details of the products must be provided.")
                    }
                    // Only the product details list is set on this builder; no subscription update
                    // params are added.
                    val flowParams = BillingFlowParams.newBuilder()
                    // No old purchase or external transaction id is ever given here
                    val hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(
                            null
                        ))
                    // TextUtils.isEmpty(null) returns true for both arguments, so hasOldPurchase
                    // is false and this throw is skipped.
                    if (hasOldPurchase && !TextUtils.isEmpty(null)) {
                        throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
                    }
                    flowParams.setProductDetailsParamsList(productDetailsParamsList)

                    // LaunchBillingFlow runs on the main dispatcher, while the query above stays
                    // on the caller's dispatcher.
                    @Suppress("UNCHECKED_CAST")
                    withContext(Dispatchers.Main, LaunchBillingFlow(billingManager, activity, flowParams.build(), null) as suspend CoroutineScope.() -> Unit)
                }
            }
        }
}
