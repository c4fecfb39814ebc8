package app.billing;

import N.U_2;
import N.o_2;

import java.util.ArrayList;
import java.util.Iterator;

import app.ui.purchase.PurchaseScreenKt;
import app.ui.statusbar.AppThemeKt;

public final class PurchaseScreenContent implements B7.e_2 {
    public final PurchaseDialogFragment fragment;
    public final int kind;

    public PurchaseScreenContent(PurchaseDialogFragment dialogFragment, int i) {
        this.kind = i;
        this.fragment = dialogFragment;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    o_2 composer = (o_2) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.x()) {
                        composer.N();
                    } else {
                        PurchaseDialogFragment purchaseDialogFragment = this.fragment;
                        C7.j_2.b(purchaseDialogFragment.billingEnv);
                        T3.g_2 productDetails = purchaseDialogFragment.productDetails;
                        if (productDetails == null) {
                            C7.j_2.j("productDetails");
                            throw null;
                        }
                        ArrayList offers = productDetails.h;
                        String price;
                        // prefer the monthly pricing phase, else the first phase of the first offer
                        found: {
                            if (offers != null) {
                                Iterator iterator = offers.iterator();
                                offerLoop: while (iterator.hasNext()) {
                                    ArrayList phases = (ArrayList) ((T3.f_2) iterator.next()).d.b;
                                    C7.j_2.d(phases, "getPricingPhaseList(...)");
                                    Iterator phaseIterator = phases.iterator();
                                    T3.e_2 phase;
                                    do {
                                        if (!phaseIterator.hasNext()) {
                                            continue offerLoop;
                                        }
                                        phase = (T3.e_2) phaseIterator.next();
                                    } while (!C7.j_2.a(phase.b, "P1M"));
                                    price = phase.a;
                                    C7.j_2.d(price, "getFormattedPrice(...)");
                                    break found;
                                }
                            }
                            C7.j_2.b(offers);
                            price = ((T3.e_2) ((ArrayList) ((T3.f_2) offers.get(0)).d.b).get(0)).a;
                            C7.j_2.d(price, "getFormattedPrice(...)");
                        }
                        composer.S(5004770);
                        boolean changed = composer.i(purchaseDialogFragment);
                        Object remembered = composer.H();
                        U_2 empty = N.k.a;
                        if (changed || remembered == empty) {
                            remembered = new FragmentDismissAction(purchaseDialogFragment, 0);
                            composer.b0(remembered);
                        }
                        B7.a_2 onConfirm = (B7.a_2) remembered;
                        composer.p(false);
                        composer.S(5004770);
                        boolean changed2 = composer.i(purchaseDialogFragment);
                        Object remembered2 = composer.H();
                        if (changed2 || remembered2 == empty) {
                            remembered2 = new FragmentDismissAction(purchaseDialogFragment, 1);
                            composer.b0(remembered2);
                        }
                        B7.a_2 onDismiss = (B7.a_2) remembered2;
                        composer.p(false);
                        PurchaseScreenKt.PurchaseScreen(price, onConfirm, onDismiss, composer, 0);
                    }
                    return o7.o_2.a;
                }
            default:
                {
                    o_2 composer = (o_2) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.x()) {
                        composer.N();
                    } else {
                        AppThemeKt.AppTheme(false, V.k.d(1691232010, new PurchaseScreenContent(this.fragment, 0), composer), composer, 48);
                    }
                    return o7.o_2.a;
                }
        }
    }
}
