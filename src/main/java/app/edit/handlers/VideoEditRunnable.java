/*
 * Performs one of three edit-screen actions chosen by kind. Kind 0 logs the target Uri and shows
 * the speed-test information dialog, and it blocks the calling thread until that dialog's
 * suspending show call completes. Kind 1 updates the UI state through the view model's state flow.
 * Every other kind works on the player directly and leaves the state flow untouched.
 */
package app.edit.handlers;

import android.net.Uri;
import androidx.appcompat.app.AlertDialog;

import app.speedtest.dialog.SpeedTestInfoDialog;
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
            // loop re-reads until compareAndSet returns true.
            case 1: {
                final PlayerViewModel editViewModel = activity.getEditViewModel();
                kotlinx.coroutines.flow.MutableStateFlow stateFlow;
                Object current;
                // compareAndSet fails when another writer replaced the value between getValue and
                // the swap. The copy is then rebuilt from the fresh value, so that writer's change
                // is not overwritten.
                do {
                    stateFlow = editViewModel.uiState;
                } while (!stateFlow.compareAndSet(current = stateFlow.getValue(),
                        UiState.copy((UiState) current, 0L, 0L, 0L, null, false, false, 0L, false, false, true, 1023)));
                break;
            }
            // Records the current position as the seek offset. Once the player is at or past
            // rangeEndMs, it calls setPlayWhenReady(false) and setPaused(false). Nothing happens without a player
            // view or player.
            default: {
                final androidx.media3.ui.PlayerView playerView = activity.playerView;
                if (playerView != null) {
                    final androidx.media3.common.Player player = playerView.getPlayer();
                    if (player != null) {
                        final androidx.media3.common.Player exoPlayer = player;
                        final long currentPositionMs = exoPlayer.getCurrentPosition();
                        activity.getEditViewModel().setSeekOffset(currentPositionMs);
                        // The comparison is inclusive. For example, a position of 12000 against a
                        // rangeEndMs of 12000 stops playback, while 11999 does not.
                        final long rangeEndMs = activity.getEditViewModel().uiStateFlow.getValue().rangeEndMs;
                        if (exoPlayer.getCurrentPosition() >= rangeEndMs) {
                            exoPlayer.setPlayWhenReady(false);
                            activity.getEditViewModel().setPaused(false);
                        }
                    }
                }
                break;
            }
            case 0: {
                final Uri uri = activity.getEditViewModel().getTargetUri();
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                FileLogger.log("URL[" + uri + "]");
                final SpeedTestInfoDialog task = new SpeedTestInfoDialog(activity, uri, builder);
                try {
                    // runBlocking with an empty context runs task.show on the current thread and
                    // returns only when it completes, so the caller is held for the whole call.
                    kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, continuation) -> task.show(continuation));
                } catch (InterruptedException e) {
                    // runBlocking declares InterruptedException. An interrupt while waiting
                    // therefore reaches the caller wrapped in an unchecked IllegalStateException.
                    throw new IllegalStateException(e);
                }
                break;
            }
        }
    }
}
