/*
 * Returns activity.d() when kind is 0 and activity.c() for any other kind, calling the activity
 * again on every invoke rather than storing a value.
 */
package app.convert;

import functions.Function0;
import intrinsics.Lambda;
import jp.quasatro.videocutter.convert.ConvertActivity;

// Reads one of two values from the activity, chosen by kind
public final class ConvertActivityGetter extends Lambda implements Function0 {

    public final int kind;

    public final ConvertActivity activity;

    public ConvertActivityGetter(ConvertActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return this.kind != 0 ? activity.c() : activity.d();
    }
}
