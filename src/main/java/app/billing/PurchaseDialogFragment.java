/*
 * Shows the purchase screen as a dialog with a transparent window whose content is a Compose view.
 * The host, productDetails and billingEnv fields must be set before the view is created. Without
 * billingEnv the dialog closes itself, and the screen content throws if productDetails is still
 * null. The buttons act on host through FragmentDismissAction.
 */
package app.billing;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.DialogFragment;

import com.android.billingclient.api.ProductDetails;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.settings.SettingsFragment;
import billing.BillingManager;
import logging.TaggedLogger;

/**
 * 広告を非表示にするための課金画面を表すダイアログ。
 */
public final class PurchaseDialogFragment extends DialogFragment {
    /**
     * アプリのホスト。
     */
    public SettingsFragment host;

    /**
     * 販売中のアイテムの詳細情報。
     */
    public ProductDetails productDetails;

    /**
     * Checked in onCreateView. Null means the dialog was shown before setup, and it closes without
     * content.
     */
    public BillingManager billingEnv;

    /**
     * The logger is built on first use, so a dialog that never logs never creates one.
     */
    public final kotlin.Lazy logger = kotlin.LazyKt.lazy(() -> new TaggedLogger(PurchaseDialogFragment.class));

    // ダイアログの背景を透明にする
    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog fragmentDialog = super.onCreateDialog(bundle);
        Window window = fragmentDialog.getWindow();
        // With no window, the default background is kept.
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        return fragmentDialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        if (billingEnv == null) {
            ((TaggedLogger) logger.getValue()).warn("初期化されていないので終了する");
            // Returning null after dismiss means the Compose content is never installed, so
            // productDetails is never read in that case.
            dismiss();
            return null;
        }

        ComposeView composeView = new ComposeView(requireContext());

        // Kind 1 wraps the screen in the app theme and in turn builds a kind 0 instance for the
        // screen itself.
        PurchaseScreenContent purchaseScreenContent = new PurchaseScreenContent(this, 1);
        composeView.setContent((kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambdaInstance(-1327065971, true, purchaseScreenContent));

        return composeView;
    }

}
