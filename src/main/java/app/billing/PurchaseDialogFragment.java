package app.billing;

import Q1.q_2;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import z0.a0_2;

import app.provider.LazyProvider;
import app.store.BillingManager;
import logging.TaggedLogger;

/**
 * 広告を非表示にするための課金画面を表すダイアログ。
 */
public final class PurchaseDialogFragment extends Q1.m_2 {
    /**
     * アプリのホスト。
     */
    public q_2 host;

    /**
     * 販売中のアイテムの詳細情報。
     */
    public T3.g_2 productDetails;

    public BillingManager billingEnv;

    public final o7.m_2 logger = a2.c_2.s(new LazyProvider(2));

    // ダイアログの背景を透明にする
    @Override
    public final Dialog M(Bundle bundle) {
        Dialog fragmentDialog = super.M(bundle);
        Window window = fragmentDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        return fragmentDialog;
    }

    @Override
    public final View u(LayoutInflater inflater, ViewGroup container) {
        C7.j_2.e(inflater, "inflater");

        if (billingEnv == null) {
            ((TaggedLogger) logger.getValue()).warn("初期化されていないので終了する");
            L(false, false);
            return null;
        }

        a0_2 composeView = new a0_2(G());

        PurchaseScreenContent purchaseScreenContent = new PurchaseScreenContent(this, 1);
        composeView.setContent(new V.e_2(-1327065971, purchaseScreenContent, true));

        return composeView;
    }

}
