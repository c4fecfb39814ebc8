/*
 * Requests the permissions listed in its arguments and posts the outcome to a PermissionViewModel
 * shared at activity level. s sets X_3, registers with the manager, and obtains the view model
 * under the default key for PermissionViewModel. t reads the key:permissions array and, when
 * possible, queues a request tagged with requestCode and launches it. y turns the results into
 * GRANTED, DENIED or DENIED_AND_DISABLED, posts a PermissionEventHolder, and then commits a
 * transaction that removes the fragment.
 */
package app.permission;

import C7.f_2;
import C7.j_2;

import Q1.J_2;
import Q1.M_2;
import Q1.u_2;
import Q1.y_2;

import android.os.BaseBundle;
import android.os.Bundle;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.g0_2;

import com.google.android.gms.internal.ads.Nc;

import i1.g_2;

import j.k;

import java.util.Arrays;
import java.util.Random;

import t.P_2;

public final class PermissionFragment extends u_2 {

    public PermissionViewModel viewModel;

    /**
     * Drawn from 0 to 999 once per instance. y ignores results carrying any other code but still
     * removes the fragment.
     */
    public final int requestCode = new Random().nextInt(1000);

    @Override
    public final void s(
            k j
    ) {
        super.s(j);

        // ★ 回転で保持
        R1.c_2 policy = R1.d_2.a;
        R1.d_2.b(new R1.a_2(this, "Attempting to set retain instance for fragment " + this));
        R1.d_2.a(this);
        X_3 = true;
        // With no manager attached, only Y is set and no registration happens.
        M_2 manager = O;
        if (manager != null) {
            manager.L.e(this);
        } else {
            Y = true;
        }

        // ViewModel は Activity 単位で保持
        d.k activity = F();
        g0_2 store = activity.d();
        e0_2 factory = activity.i();
        W1.c_2 extras = activity.c();
        j_2.e(factory, "factory");
        Nc provider = new Nc(store, factory, extras);
        f_2 modelClass = C7.u_2.a(PermissionViewModel.class);
        String className = modelClass.b();
        // A class with no name, such as a local or anonymous class, cannot form the key and is
        // rejected here.
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key is the default-key prefix followed by the class name, so fragments on the same
        // activity resolve the same instance.
        viewModel = (PermissionViewModel) provider.q(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));
    }

    @Override
    public final void t(Bundle savedInstanceState) {
        super.t(savedInstanceState);

        // 引数で渡された権限を要求する
        BaseBundle arguments = C;
        // Missing arguments, or a missing key:permissions array, end t without any request.
        if (arguments == null) return;

        String[] p = arguments.getStringArray(
                "key:permissions"
        );
        if (p == null) return;

        // Throws when P is null, before any request is queued.
        if (P == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        M_2 manager = j();
        // The request is queued and launched only when manager.B exists. The J_2 entry pairs B
        // with requestCode and is added before manager.B.a(p) runs.
        if (manager.B != null) {
            J_2 request = new J_2();
            request.a = B;
            request.b = requestCode;
            manager.C.addLast(request);
            manager.B.a(p);
        }
    }

    @Override
    public final void y(
            int r,
            String[] p,
            int[] g
    ) {
        // Throws if the permissions array is null.
        j_2.e(p, "permissions");

        if (r == requestCode) {
            int[] g2 = Arrays.copyOf(
                    g,
                    g.length
            );
            P_2 shared = c8.a_2.a;
            // An empty results array leaves this false, and so does any entry other than 0. Both
            // cases take the denied branch.
            boolean allGranted = false;
            if (g2.length != 0) {
                allGranted = true;
                for (int result : g2) {
                    if (result != 0) {
                        allGranted = false;
                        break;
                    }
                }
            }
            if (allGranted) {
                // Access granted
                this.viewModel.permissionResults.d(new PermissionEventHolder(
                                                          PermissionState.GRANTED));
            }
            else {
                // Access denied
                String[] p2 = Arrays.copyOf(
                        p,
                        p.length
                );
                // Stops at the first permission for which g_2.h returns true with host.D; a null
                // host counts as false for every entry. For two permissions where only the second
                // returns true, i3 goes from 0 to 1 and the loop breaks, giving DENIED. If none
                // returns true, the result is DENIED_AND_DISABLED.
                boolean shouldShowRationale = false;
                int length = p2.length;
                int i3 = 0;
                while ( true ) {
                    if ( i3 >= length ) break;
                    String str = p2[i3];
                    y_2 host = P;
                    if ( host != null ? g_2.h(
                                                host.D,
                                                str
                                        ) : false ) {
                        shouldShowRationale = true;
                        break;
                    }
                    else i3++;
                }
                if ( !shouldShowRationale ) {
                    this.viewModel.permissionResults.d(new PermissionEventHolder(
                                                              PermissionState.DENIED_AND_DISABLED));
                }
                else {
                    this.viewModel.permissionResults.d(new PermissionEventHolder(
                                                              PermissionState.DENIED));
                }
            }
        }

        // 自身を取り除く
        M_2 manager = O;
        // Reached on every call to y, whether or not the code matched. Without a manager the
        // fragment is not removed.
        if (manager != null) {
            Q1.a_2 transaction = new Q1.a_2(manager);
            transaction.g(this);
            if (transaction.g) {
                throw new IllegalStateException("This transaction is already being added to the back stack");
            }
            transaction.h = false;
            transaction.q.y(transaction, true);
        }
    }

}
