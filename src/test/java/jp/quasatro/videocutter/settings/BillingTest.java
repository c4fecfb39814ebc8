/*
 * Tests the billing manager owned by App, through the settings screen, and adds purchases with the
 * billing client's purchaseForTesting. setUp turns on debug mode so the manager writes log lines,
 * and it clears the log, so each test can wait for and match those lines with waitFor and logged
 * from SettingsTestSupport. The purchase state is read from the manager's state value, and the
 * remove-ads prompt's summary and subscription dialog are read from the settings fragment.
 */
package jp.quasatro.videocutter.settings;

import static jp.quasatro.videocutter.settings.SettingsTestSupport.click;
import static jp.quasatro.videocutter.settings.SettingsTestSupport.logged;
import static jp.quasatro.videocutter.settings.SettingsTestSupport.texts;
import static jp.quasatro.videocutter.settings.SettingsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.DialogFragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import app.settings.PreferenceKey;
import billing.BillingManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.measurement.i1_2;

import jp.quasatro.videocutter.App;
import jp.quasatro.videocutter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    private App app;
    private BillingManager billing;
    private BillingClient store;

    @Before
    public void setUp() {
        app = (App) RuntimeEnvironment.getApplication();
        billing = app.getBillingManager();
        // This is the manager's own client, so purchases added to it reach the manager.
        store = billing.billingClient;
        // Debug mode sends the billing log lines to logcat, where the tests read them.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("DEBUG_MODE", true).commit();
        // Clears earlier log lines, so logged matches only what this test causes.
        ShadowLog.clear();
    }

    private static Purchase purchase(int rawState) throws Exception {
        // Builds an adfree purchase from JSON, with an empty signature and a token that differs by
        // state. The tests use rawState 4 as pending and 0 as bought.
        return new Purchase("{\"productIds\":[\"adfree\"],\"purchaseState\":" + rawState + ",\"purchaseToken\":\"t" + rawState + "\"}", "");
    }

    private static Preference prompt(SettingsActivity activity) {
        PreferenceFragmentCompat settings = (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.settings);
        return settings.findPreference(PreferenceKey.PROMPT_PREFERENCE);
    }

    @Test
    public void unpaidUserSeesAdsAndTheMonthlyOfferWhoseConfirmLaunchesTheBillingFlow() throws Exception {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        waitFor(() -> logged("queryPurchases: false"));
        assertTrue(new i1_2(billing).q());
        assertEquals(app.getString(R.string.settings_prompt_summary), prompt(activity).getSummary());

        prompt(activity).performClick();
        DialogFragment[] dialog = new DialogFragment[1];
        // The one-element array lets the lambda keep the found fragment for use after the wait;
        // waiting for the Subscribe text makes sure the dialog's content has been composed.
        waitFor(() -> (dialog[0] = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SubscriptionInfoDialog")) != null
                && dialog[0].getView() != null && texts(dialog[0].getView()).contains("Subscribe"));
        assertTrue(texts(dialog[0].getView()), texts(dialog[0].getView()).contains("Hide every ad for ¥250 a month."));

        click(dialog[0].getView(), app.getString(R.string.purchase_confirm));
        // The billing flow ends with BILLING_UNAVAILABLE here, so the log line is checked instead
        // of a purchase screen.
        waitFor(() -> logged("launchBillingFlow: " + BillingClient.BillingResponseCode.BILLING_UNAVAILABLE));
        // This log line shows a single offer, on the monthly base plan with one phase.
        assertTrue(logged("[0]: id[null], basePlan[monthly], phases[1]"));
        // The failed flow leaves the user without premium.
        assertFalse(billing.getPurchaseState().getValue());
        assertTrue(new i1_2(billing).q());
    }

    @Test
    public void onlyABoughtAdFreeSubscriptionIsPremiumAndItIsAcknowledged() throws Exception {
        Purchase pending = purchase(4);
        store.purchaseForTesting(pending);
        // The pending purchase still gives a query result of false, so pending doesn't count as
        // bought.
        waitFor(() -> logged("queryPurchases: false"));
        assertFalse(billing.getPurchaseState().getValue());
        assertFalse(pending.isAcknowledged());

        Purchase bought = purchase(0);
        store.purchaseForTesting(bought);
        // Only the bought purchase turns the state true, and it is the one that gets acknowledged.
        waitFor(() -> billing.getPurchaseState().getValue());
        assertFalse(new i1_2(billing).q());
        assertTrue(bought.isAcknowledged());
    }

    @Test
    public void aFailedPurchaseQueryShowsItsMessage() throws Exception {
        // Ending the connection first makes the purchase query fail when the settings screen
        // opens.
        store.endConnection();
        Robolectric.buildActivity(SettingsActivity.class).setup();
        waitFor(() -> "Failed to query purchases".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(billing.getPurchaseState().getValue());
    }

    @Test
    public void settingsSummaryFollowsThePremiumState() throws Exception {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        store.purchaseForTesting(purchase(0));
        // The summary switches to the premium text once the added purchase has been seen.
        waitFor(() -> app.getString(R.string.settings_prompt_summary_premium).equals(prompt(activity).getSummary()));
    }
}
