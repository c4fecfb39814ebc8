package app.edit.handlers;

import android.content.DialogInterface;

import java.lang.ref.Reference;

import app.permission.WeakRefPair;

/**
 * Callbacks are held through weak references, so a collected callback turns the click into a
 * no-op. Kinds 0 and 2 read primaryCallbackRef, which must be non-null. Kind 1 and all others read
 * callbackRef, which may be null and is then skipped.
 */
public final class WeakRefClickListener implements DialogInterface.OnClickListener {
    public final WeakRefPair holder;
    public final int kind;

    public WeakRefClickListener(final WeakRefPair holder, final int kind) {
        super();
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        final WeakRefPair holder = this.holder;
        switch (kind) {
            case 0: {
                final B7.a_2 callback = (B7.a_2) holder.primaryCallbackRef.get();
                if (callback != null) {
                    callback.b();
                }
                return;
            }
            case 1: {
                final Reference callbackRef = holder.callbackRef;
                if (callbackRef != null) {
                    final B7.a_2 callback = (B7.a_2) callbackRef.get();
                    if (callback != null) {
                        callback.b();
                    }
                }
                return;
            }
            case 2: {
                final B7.a_2 callback = (B7.a_2) holder.primaryCallbackRef.get();
                if (callback != null) {
                    callback.b();
                }
                return;
            }
            default: {
                final Reference callbackRef = holder.callbackRef;
                if (callbackRef != null) {
                    final B7.a_2 callback = (B7.a_2) callbackRef.get();
                    if (callback != null) {
                        callback.b();
                    }
                }
                return;
            }
        }
    }
}
