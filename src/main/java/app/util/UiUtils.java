package app.util;

import androidx.appcompat.app.AlertDialog;

public abstract class UiUtils {
    public static void configureDialogBuilder(AlertDialog.Builder builder) {
        builder.setIcon(2131755008);
        builder.setTitle(2131951657);
    }
}
