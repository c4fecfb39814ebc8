/*
 * Composable bodies for the purchase dialog, chosen by kind. Kind 1 applies the app theme and
 * nests a kind 0 instance for the same fragment. Kind 0 picks a price from the fragment's product
 * details, remembers a confirm handler and a dismiss handler, and passes all three to
 * PurchaseScreen. Both kinds skip when the changed flags and the composer allow it. billingEnv and
 * productDetails must be set before composition, or kind 0 throws.
 */
package app.billing;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.android.billingclient.api.ProductDetails;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

import app.ui.purchase.PurchaseScreenKt;
import theme.AppThemeKt;

public final class PurchaseScreenContent implements Function2 {
    public final PurchaseDialogFragment fragment;
    /**
     * Only 0 is tested, so any other value takes the themed branch.
     */
    public final int kind;

    public PurchaseScreenContent(PurchaseDialogFragment dialogFragment, int kind) {
        this.kind = kind;
        this.fragment = dialogFragment;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    // Skipped only when (changed & 3) equals 2 and the composer is skipping.
                    // Otherwise the price and handlers are rebuilt from the fragment's current
                    // fields.
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        PurchaseDialogFragment purchaseDialogFragment = this.fragment;
                        // A null billingEnv throws here, although it is not read again in this
                        // body.
                        Intrinsics.checkNotNull(purchaseDialogFragment.billingEnv);
                        ProductDetails productDetails = purchaseDialogFragment.productDetails;
                        // An unset productDetails throws an uninitialized-property error. The
                        // throw null after it is never reached.
                        if (productDetails == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("productDetails");
                            throw null;
                        }
                        // Null when the product has no subscription offers.
                        List offers = productDetails.getSubscriptionOfferDetails();
                        String price;
                        // prefer the monthly pricing phase, else the first phase of the first offer
                        found: {
                            // The search walks the offers in list order and, within each offer,
                            // its phases in order. The first phase whose billing period is exactly
                            // P1M wins. Example: offer A has phases P1W and P1Y, and offer B has a
                            // P1M phase. A is passed over completely and B's P1M formatted price
                            // is used.
                            if (offers != null) {
                                Iterator iterator = offers.iterator();
                                offerLoop: while (iterator.hasNext()) {
                                    List phases = ((ProductDetails.SubscriptionOfferDetails) iterator.next()).getPricingPhases().getPricingPhaseList();
                                    Intrinsics.checkNotNullExpressionValue(phases, "getPricingPhaseList(...)");
                                    Iterator phaseIterator = phases.iterator();
                                    ProductDetails.PricingPhase phase;
                                    do {
                                        if (!phaseIterator.hasNext()) {
                                            // An offer with no monthly phase moves the search to
                                            // the next offer instead of ending it.
                                            continue offerLoop;
                                        }
                                        phase = (ProductDetails.PricingPhase) phaseIterator.next();
                                    } while (!Intrinsics.areEqual(phase.getBillingPeriod(), "P1M"));
                                    price = phase.getFormattedPrice();
                                    Intrinsics.checkNotNullExpressionValue(price, "getFormattedPrice(...)");
                                    break found;
                                }
                            }
                            // Reached when offers is null or no phase is monthly. Null offers
                            // throw here, and an empty offer list or phase list throws on get(0).
                            // Otherwise the first phase of the first offer supplies the price.
                            Intrinsics.checkNotNull(offers);
                            price = ((ProductDetails.SubscriptionOfferDetails) offers.get(0)).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                            Intrinsics.checkNotNullExpressionValue(price, "getFormattedPrice(...)");
                        }
                        // Each handler is remembered in its own group and rebuilt only when the
                        // fragment instance changes or nothing is stored yet. This keeps the same
                        // lambda objects across recompositions.
                        composer.startReplaceGroup(5004770);
                        boolean changed = composer.changedInstance(purchaseDialogFragment);
                        Object remembered = composer.rememberedValue();
                        Object empty = Composer.Companion.getEmpty();
                        if (changed || remembered == empty) {
                            // Kind 0 launches the subscription coroutine on the host before
                            // dismissing.
                            remembered = new FragmentDismissAction(purchaseDialogFragment, 0);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 onConfirm = (Function0) remembered;
                        composer.endReplaceGroup();
                        composer.startReplaceGroup(5004770);
                        boolean changed2 = composer.changedInstance(purchaseDialogFragment);
                        Object remembered2 = composer.rememberedValue();
                        if (changed2 || remembered2 == empty) {
                            // Kind 1 only dismisses.
                            remembered2 = new FragmentDismissAction(purchaseDialogFragment, 1);
                            composer.updateRememberedValue(remembered2);
                        }
                        Function0 onDismiss = (Function0) remembered2;
                        composer.endReplaceGroup();
                        // The price goes in already formatted by the billing library, so no
                        // currency handling happens here.
                        PurchaseScreenKt.PurchaseScreen(price, onConfirm, onDismiss, composer, 0);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The nested kind 0 lambda is remembered by the composer under a fixed
                        // key, so recomposition reuses it rather than allocating a new one.
                        AppThemeKt.AppTheme(false, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(1691232010, true, new PurchaseScreenContent(this.fragment, 0), composer, 54), composer, 48);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
