// Adapter: the compiled-form name j.g_2 is androidx.appcompat.app.AlertDialog.Builder; b(int) is
// setTitle, a(int) setMessage, c() show. The button setters return this type so that a chain can
// end in c().
package j;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class g_2 extends AlertDialog.Builder {
    public g_2(Context context) {
        super(context);
    }

    public g_2 b(int titleId) {
        setTitle(titleId);
        return this;
    }

    public g_2 a(int messageId) {
        setMessage(messageId);
        return this;
    }

    public AlertDialog c() {
        return show();
    }

    @Override
    public g_2 setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        super.setPositiveButton(textId, listener);
        return this;
    }

    @Override
    public g_2 setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        super.setNegativeButton(textId, listener);
        return this;
    }
}
