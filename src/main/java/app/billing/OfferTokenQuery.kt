package app.billing

import android.text.TextUtils
import billingapi.ProductParams
import billingapi.ProductParamsCheck
import builders.FlowParamsBuilder
import com.google.android.gms.internal.play_billing.B_2
import host.HostActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger
import models.ProductParamsBuilder
import repository.BillingRepository
import update.UpdateParams
import java.util.ArrayList

class OfferTokenQuery(
    private val label: BillingRepository,
    private val billingHolder: HostActivity,
) {
        suspend operator fun invoke() {
            val repository = label
            val holder = billingHolder
            (repository.logger as AppLogger).info("start")
            val productDetails = repository.queryProductDetails(holder)
            // Null product details end the call without showing any error.
            if (productDetails != null) {
                val offers = productDetails.offers
                val firstOffer = offers?.get(0)
                val string = firstOffer?.offerToken
                // A missing first offer token shows an error and skips the billing flow launch.
                if (string == null) {
                    repository.showError(holder, "No offer token found")
                } else {
                    offers.forEachIndexed { i, offer ->
                        (repository.logger as AppLogger).info(
                            "[" + i + "]: id[" + offer.offerId + "], basePlan[" + offer.basePlanId + "], phases[" + (offer.phases.items as ArrayList<*>).size + "]")
                    }
                    val perRetryInterval = ProductParamsBuilder()
                    perRetryInterval.product = productDetails
                    if (productDetails.oneTimeOffer() != null) {
                        val oneTimeToken = productDetails.oneTimeOffer().offerToken
                        if (oneTimeToken != null) {
                            perRetryInterval.offerToken = oneTimeToken
                        }
                    }
                    // The token is known to be non-null here, so this only rejects an empty
                    // string.
                    if (TextUtils.isEmpty(string)) {
                        throw IllegalArgumentException("offerToken can not be empty")
                    }
                    // This overwrites any one-time offer token set above, so the first offer's
                    // token always wins.
                    perRetryInterval.offerToken = string
                    val all = listOf(
                        ProductParams(perRetryInterval),
                    )
                    val remember = ArrayList(all)
                    if (remember.isEmpty()) {
                        throw IllegalArgumentException("Details of the products must be provided.")
                    }
                    remember.forEach(ProductParamsCheck())
                    val countryAndCacheLock = FlowParamsBuilder()
                    // optString returns an empty string for a missing key, so this is true only
                    // when the first product's JSON has a non-empty packageName.
                    countryAndCacheLock.hasPackageName = !remember.isEmpty() && !remember[0].product.json.optString("packageName")
                        .isEmpty()
                    // No old purchase or external transaction id is ever given here
                    val hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(
                            null
                        ))
                    // With both inputs null, hasOldPurchase is false and this branch never throws.
                    if (hasOldPurchase && !TextUtils.isEmpty(null)) {
                        throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
                    }
                    countryAndCacheLock.updateParams = UpdateParams(11, false)
                    countryAndCacheLock.legacyItems = ArrayList()
                    countryAndCacheLock.productParams = B_2.r(remember)

                    // BillingFlowLaunch runs on the main dispatcher, while the query above stays
                    // on the caller's dispatcher.
                    withContext(Dispatchers.Main) {
                        BillingFlowLaunch(repository, holder, countryAndCacheLock)()
                    }
                }
            }
        }
}
