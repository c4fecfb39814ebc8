/*
 * Touch handler for the player view. On each finger lift it calls the view model's setTapSpeed
 * with false on the current player, then it passes every event to the gesture detector.
 */
package app.edit.handlers;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import jp.quasatro.videocutter.edit.VideoEditActivity;

public final class PlayerTouchListener implements View.OnTouchListener {
    public final VideoEditActivity activity;
    public final GestureDetector gestureDetector;

    public PlayerTouchListener(final VideoEditActivity activity, final GestureDetector gestureDetector) {
        super();
        this.activity = activity;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            final VideoEditActivity activity = this.activity;
            final androidx.media3.ui.PlayerView playerView = activity.playerView;
            // Without a player view or an attached player, the speed call is skipped, but the
            // event still reaches the detector.
            if (playerView != null) {
                final androidx.media3.common.Player player = playerView.getPlayer();
                if (player != null) {
                    activity.getEditViewModel().setTapSpeed(player, false);
                }
            }
        }
        // The detector sees every event, including the ACTION_UP handled above, and always after
        // the speed call.
        this.gestureDetector.onTouchEvent(motionEvent);
        // Returning true consumes the event. The view keeps receiving the rest of the gesture, and
        // its own onTouchEvent does not run.
        return true;
    }
}
