package app.billing;

import M7.x_2;

import Q1.V_2;
import Q1.q_2;

import androidx.lifecycle.W_2;

import o7.o_2;

import app.settings.SettingsFragment;
import app.settings.SubscriptionContinuation;

public final class FragmentDismissAction implements B7.a_2 {
    public final PurchaseDialogFragment fragment;
    public final int kind;

    public FragmentDismissAction(PurchaseDialogFragment purchaseDialogFragment, int i) {
        this.kind = i;
        this.fragment = purchaseDialogFragment;
    }

    @Override
    public final Object b() {
        PurchaseDialogFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                q_2 host = fragment.host;
                if (host != null) {
                    SettingsFragment settingsFragment = host.a;
                    V_2 lifecycleOwner = settingsFragment.m0;
                    if (lifecycleOwner == null) {
                        throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
                    }
                    x_2.u(W_2.g(lifecycleOwner), null, null, new SubscriptionContinuation(settingsFragment, null), 3);
                }
                fragment.L(false, false);
                break;
            default:
                q_2 host2 = fragment.host;
                fragment.L(false, false);
                break;
        }
        return o_2.a;
    }
}
