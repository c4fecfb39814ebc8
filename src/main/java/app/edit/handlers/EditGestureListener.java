/*
 * Turns gestures on the edit screen's player into view-model calls: a long press passes the
 * current Player to setTapSpeed with true, and a confirmed single tap runs
 * VideoEditActivity.syncPlayerState.
 */
package app.edit.handlers;

import kotlin.jvm.internal.Intrinsics;

import android.view.GestureDetector;
import android.view.MotionEvent;

import jp.quasatro.videocutter.edit.VideoEditActivity;

public final class EditGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final VideoEditActivity activity;

    public EditGestureListener(VideoEditActivity videoEditActivity) {
        this.activity = videoEditActivity;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        VideoEditActivity videoEditActivity = this.activity;
        androidx.media3.ui.PlayerView playerView = videoEditActivity.playerView;
        // Both nulls are skipped silently: playerView stays null until EditActionHandler kind 1
        // has stored it, and a view may have no Player attached.
        if (playerView != null) {
            androidx.media3.common.Player player = playerView.getPlayer();
            if (player != null) {
                videoEditActivity.getEditViewModel().setTapSpeed(player, true);
            }
        }
        super.onLongPress(motionEvent);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        VideoEditActivity.syncPlayerState(this.activity);
        // Returns the superclass result, so the tap is not reported as consumed.
        return super.onSingleTapConfirmed(motionEvent);
    }
}
