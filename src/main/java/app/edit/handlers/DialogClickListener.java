/*
 * Dialog click handler whose action depends on kind. Kind 0 treats arg as a list of Runnables and
 * runs the one at the clicked index. Every other kind casts arg to MainActivity and opens the
 * system details-settings screen for this package.
 */
package app.edit.handlers;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

import jp.quasatro.videocutter.main.MainActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Object arg;
    public final int kind;

    public DialogClickListener(final int kind, final Object arg) {
        super();
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        final Object arg = this.arg;
        switch (kind) {
            // which is used directly as the list index, so it must lie in the list's range; the
            // negative button constants or an index past the end throw.
            case 0:
                ((Runnable) ((ArrayList) arg).get(which)).run();
                break;
            default:
                // A non-MainActivity arg throws ClassCastException here.
                final Context context = (MainActivity) arg;
                context.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + context.getPackageName())));
                break;
        }
    }
}
