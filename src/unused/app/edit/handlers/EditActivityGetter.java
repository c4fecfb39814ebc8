/*
 * Implements B7.a_2 over a VideoEditActivity: b() returns activity.d() when kind is 0 and
 * activity.c() for any other kind; the constructor passes 0 to the C7.k superclass.
 */
package app.edit.handlers;

import jp.quasatro.videocutter.edit.VideoEditActivity;

public final class EditActivityGetter extends C7.k implements B7.a_2 {
    public final int kind;
    public final VideoEditActivity activity;

    public EditActivityGetter(VideoEditActivity videoEditActivity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = videoEditActivity;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 0:
                return this.activity.d();
            default:
                return this.activity.c();
        }
    }
}
