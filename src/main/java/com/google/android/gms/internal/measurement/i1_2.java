package com.google.android.gms.internal.measurement;

import android.app.Activity;

import app.util.Preferences;

import billing.BillingManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * The app's ad delegate (under the name its callers use): says whether ads show, loads a banner
 * and holds the loaded interstitial.
 */
public final class i1_2 {

    public final BillingManager billingManager;

    /** The loaded interstitial ad, or null. */
    public Object c;

    public i1_2(BillingManager billingManager) {
        this.billingManager = billingManager;
    }

    /** Ads show unless the remove-ads subscription is bought, as the ad preference allows. */
    public final boolean q() {
        return !billingManager.getPurchaseState().getValue() && Preferences.INSTANCE.getAdPreference().getValue();
    }

    public final void p(Activity activity, AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }

    /** The name of an ad error's code, for the log. */
    public static String b(i1_2 delegate, AdError adError) {
        switch (adError.getCode()) {
            case 0:
                return "ERROR_CODE_INTERNAL_ERROR";
            case 1:
                return "ERROR_CODE_INVALID_REQUEST";
            case 2:
                return "ERROR_CODE_NETWORK_ERROR";
            case 3:
                return "ERROR_CODE_NO_FILL";
            default:
                return "ERROR_CODE_" + adError.getCode();
        }
    }
}
