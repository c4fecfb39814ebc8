/*
 * Dialog button listener that runs a stored callback on click. The permissionKind fixed at
 * construction decides which debug line, if any, is written first; the clicked button index is
 * ignored.
 */
package app.media;

import kotlin.jvm.functions.Function0;

import android.content.DialogInterface;

import logging.FileLogger;

/**
 * Every kind ends in the same callback.invoke(), so the kinds differ only in what they log.
 */
public final class PermissionDialogListener implements DialogInterface.OnClickListener {

    public final int permissionKind;
    public final Function0 callback;

    public PermissionDialogListener(Function0 callback, int permissionKind) {
        this.permissionKind = permissionKind;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Function0 callback = this.callback;
        switch (this.permissionKind) {
            // Kind 0 logs nothing, and it is the only branch that tolerates a null callback.
            case 0: {
                if (callback != null) {
                    callback.invoke();
                }
                return;
            }
            // Kind 1 logs a line ending in OK. Every other value, not just 2, falls to default and
            // logs a second fixed line.
            case 1: {
                FileLogger.debug("\u901a\u77e5\u6a29\u9650: OK");
                callback.invoke();
                return;
            }
            default: {
                FileLogger.debug("\u901a\u77e5\u6a29\u9650: \u30ad\u30e3\u30f3\u30bb\u30eb");
                callback.invoke();
                return;
            }
        }
    }
}
