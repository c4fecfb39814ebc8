package app.edit.handlers;

import android.net.Uri;

import app.info.MediaInfoDialogTask;
import jp.quasatro.videocutter.edit.VideoEditActivity;
import logging.FileLogger;

public final class VideoEditRunnable implements Runnable {
    public final VideoEditActivity activity;
    public final int kind;

    public VideoEditRunnable(final VideoEditActivity activity, final int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        final VideoEditActivity activity = this.activity;
        switch (kind) {
            // Kind 1 sets showTutorial to true and keeps the other fields through mask 1023. The
            // loop re-reads until h returns true.
            case 1: {
                final PlayerViewModel editViewModel = activity.getEditViewModel();
                P7.X_2 stateFlow;
                Object current;
                do {
                    stateFlow = editViewModel.uiState;
                } while (!stateFlow.h(current = stateFlow.getValue(),
                        UiState.copy((UiState) current, 0L, 0L, 0L, null, false, false, 0L, false, false, true, 1023)));
                break;
            }
            // Records the current position as the seek offset. Once the player is at or past
            // rangeEndMs, it calls X(false) and setPaused(false). Nothing happens without a player
            // view or player.
            default: {
                final g3.D_2 playerView = activity.playerView;
                if (playerView != null) {
                    final Z1.N_2 player = playerView.getPlayer();
                    if (player != null) {
                        final i2.w_2 exoPlayer = (i2.w_2) player;
                        final long currentPositionMs = exoPlayer.D();
                        activity.getEditViewModel().setSeekOffset(currentPositionMs);
                        final long rangeEndMs = ((UiState) ((P7.X_2) activity.getEditViewModel().uiStateFlow.a).getValue()).rangeEndMs;
                        if (exoPlayer.D() >= rangeEndMs) {
                            exoPlayer.X(false);
                            activity.getEditViewModel().setPaused(false);
                        }
                    }
                }
                break;
            }
            // Switch order does not matter here: kind 0 reaches this case even though default
            // comes first.
            case 0: {
                final Uri uri = activity.getEditViewModel().getTargetUri();
                final j.g_2 builder = new j.g_2(activity);
                FileLogger.log("URL[" + uri + "]");
                final MediaInfoDialogTask task = new MediaInfoDialogTask(activity, uri, builder, null);
                M7.x_2.y(s7.i_2.a, task);
                break;
            }
        }
    }
}
