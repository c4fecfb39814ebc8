package app.edit.handlers;

import android.content.DialogInterface;

import permissions.dispatcher.PermissionRequest;

/**
 * A permission rationale's buttons: kinds 0 and 2 proceed with the request, kind 1 and all others
 * cancel it. The request holds its callbacks through weak references, so a collected callback turns
 * the click into a no-op.
 */
public final class WeakRefClickListener implements DialogInterface.OnClickListener {
    public final PermissionRequest holder;
    public final int kind;

    public WeakRefClickListener(final PermissionRequest holder, final int kind) {
        super();
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        final PermissionRequest holder = this.holder;
        switch (kind) {
            case 0: {
                holder.proceed();
                return;
            }
            case 1: {
                holder.cancel();
                return;
            }
            case 2: {
                holder.proceed();
                return;
            }
            default: {
                holder.cancel();
                return;
            }
        }
    }
}
