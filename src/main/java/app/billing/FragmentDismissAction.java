/*
 * Click handler for the purchase dialog that ends by dismissing the fragment. Kind 0 first
 * launches a subscription coroutine on the host's view lifecycle scope, and any other kind only
 * dismisses. PurchaseScreenContent builds one handler of each kind and remembers them per
 * composition.
 */
package app.billing;

import kotlin.jvm.functions.Function0;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Unit;

import app.settings.SettingsFragment;
import app.settings.SubscriptionContinuation;

public final class FragmentDismissAction implements Function0 {
    public final PurchaseDialogFragment fragment;
    public final int kind;

    public FragmentDismissAction(PurchaseDialogFragment purchaseDialogFragment, int kind) {
        this.kind = kind;
        this.fragment = purchaseDialogFragment;
    }

    @Override
    public final Object invoke() {
        PurchaseDialogFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                SettingsFragment host = fragment.host;
                // With no host, the coroutine is skipped and the dialog still closes.
                if (host != null) {
                    SettingsFragment settingsFragment = host;
                    LifecycleOwner lifecycleOwner = settingsFragment.getViewLifecycleOwnerLiveData().getValue();
                    // The host's view lifecycle owner is null before its view exists or after it
                    // is destroyed. This throws before dismiss, so the dialog then stays open.
                    if (lifecycleOwner == null) {
                        throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
                    }
                    // The coroutine is launched on the host's scope rather than this dialog's, so
                    // dismissing the dialog right after does not cancel it.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(lifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SubscriptionContinuation(settingsFragment));
                }
                fragment.dismiss();
                break;
            default:
                SettingsFragment host2 = fragment.host;
                fragment.dismiss();
                break;
        }
        return Unit.INSTANCE;
    }
}
