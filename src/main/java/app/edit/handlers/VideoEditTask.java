/*
 * A zero-argument Kotlin function that carries out one edit-screen action. Instances are handed
 * out as callbacks, for example as the OK and Cancel actions of the notification dialog in
 * EditResultHandler. The kinds cover several jobs: reporting storage and notification permission
 * outcomes, opening the exit and correction dialogs, and building the view model factory. They
 * also write the tutorial preference and flag. Two kinds snap the player position to a key time
 * and pass it to the view model.
 */
package app.edit.handlers;

import kotlin.jvm.functions.Function0;

import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;

import androidx.lifecycle.SavedStateViewModelFactory;

import app.util.Preferences;
import app.timing.KeySampleTimes;
import jp.quasatro.videocutter.R;
import jp.quasatro.videocutter.edit.VideoEditActivity;

/**
 * kind selects a single action. invoke() returns the unit value for every kind except 4, which
 * returns a new SavedStateViewModelFactory. Kinds outside 0..11 finish the activity.
 */
public final class VideoEditTask implements Function0 {
    public final VideoEditActivity activity;
    public final int kind;

    public VideoEditTask(final VideoEditActivity activity, final int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        final kotlin.Unit unit = kotlin.Unit.INSTANCE;
        final VideoEditActivity activity = this.activity;
        switch (kind) {
            // Handles a storage permission refused with never-ask-again. It shows a non-cancelable
            // dialog whose only button opens the app's settings screen through
            // EditDialogClickListener kind 2.
            case 0: {
                activity.getLogger().warn("External storage permission denied (never ask)");
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setTitle(R.string.app_name);
                builder.setMessage(R.string.msg_permission_storage_never_ask);
                builder.setCancelable(false);
                builder.setPositiveButton(android.R.string.ok, new EditDialogClickListener(activity, 2));
                builder.show();
                break;
            }
            case 4:
                // The null default arguments mean view models get no default values in their
                // SavedStateHandle beyond what the activity restores.
                return new SavedStateViewModelFactory(activity.getApplication(), activity, null);
            case 3:
                activity.getLogger().debug("通知権限: キャンセル");
                break;
            case 6:
                activity.getLogger().debug("通知権限: キャンセル");
                break;
            case 9:
                activity.confirmExit();
                break;
            case 7:
                // Handles a plain refusal with a log and a short toast, without the settings
                // dialog of kind 0.
                activity.getLogger().warn("External storage permission denied");
                Toast.makeText(activity, "permission denied", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                activity.getLogger().debug("通知権限: OK");
                break;
            // Logs the same line as kind 2, then requests POST_NOTIFICATIONS through the
            // activity's permission launcher.
            case 5:
                activity.getLogger().debug("通知権限: OK");
                activity.getPermissionLauncher().launch("android.permission.POST_NOTIFICATIONS");
                break;
            case 8: {
                final PlayerViewModel editViewModel = activity.getEditViewModel();
                final Boolean value = Boolean.TRUE;
                // The preference is written once, before the retry loop, so repeated compareAndSet
                // attempts do not write it again.
                Preferences.INSTANCE.setTutorialShown(value);
                kotlinx.coroutines.flow.MutableStateFlow stateFlow;
                Object current;
                // The loop re-reads the current value on each pass until compareAndSet returns true. Mask 1023
                // keeps every field and sets showTutorial to false.
                do {
                    stateFlow = editViewModel.uiState;
                } while (!stateFlow.compareAndSet(current = stateFlow.getValue(),
                        UiState.copy((UiState) current, 0L, 0L, 0L, null, false, false, 0L, false, false, false, 1023)));
                break;
            }
            case 1:
                activity.showCorrectionDialog();
                break;
            case 10: {
                final PlayerViewModel editViewModel = activity.getEditViewModel();
                final androidx.media3.ui.PlayerView playerView = activity.playerView;
                if (playerView != null) {
                    final androidx.media3.common.Player player = playerView.getPlayer();
                    if (player != null) {
                        final long positionMs = player.getCurrentPosition();
                        editViewModel.getLogger().debug("position[" + positionMs + "]");
                        // Snapping works in seconds. For example, 2345 ms becomes 2.345 s, the
                        // timeline may return a key time such as 2.0 s, and that is scaled back to
                        // 2000 ms. With no timeline or a null result, the raw position is kept.
                        final double positionSec = positionMs / 1000.0;
                        final KeySampleTimes timeline = editViewModel.getTimeline();
                        final Double snappedSec;
                        if (timeline != null) {
                            snappedSec = timeline.snapToKeyTime(positionSec);
                        } else {
                            snappedSec = null;
                        }
                        // The long cast truncates toward zero, so 2.3456 s becomes 2345.6 and then
                        // 2345 ms.
                        final long snappedTime = (long) ((snappedSec != null ? snappedSec.doubleValue() : positionSec) * 1000.0);
                        editViewModel.getLogger().debug("現在のフレーム値=" + positionMs + "ms, 新しいフレーム値=" + snappedTime + "ms");
                        // A snapped time equal to the current rangeEndMs is replaced by the
                        // previous key time, so the stored value differs from it. With no earlier
                        // key time, nothing is stored or sought.
                        if (snappedTime == editViewModel.uiStateFlow.getValue().rangeEndMs) {
                            final KeySampleTimes keySampleTimes = editViewModel.getTimeline();
                            Long previousKeyTime = null;
                            if (keySampleTimes != null) {
                                previousKeyTime = keySampleTimes.previousKeyTime(snappedTime);
                            }
                            if (previousKeyTime != null) {
                                editViewModel.getLogger().debug("rangeEndMsと同一のため1つ前のフレームを使用: " + previousKeyTime);
                                editViewModel.setDuration(previousKeyTime);
                                editViewModel.requestSeek(previousKeyTime);
                            } else {
                                editViewModel.getLogger().debug("rangeEndMsと同一かつ前のフレームがないため処理中止");
                            }
                        } else {
                            // setDuration and requestSeek always receive the same value, so the
                            // player moves to the time just stored.
                            editViewModel.setDuration(snappedTime);
                            editViewModel.requestSeek(snappedTime);
                        }
                    }
                }
                break;
            }
            // Mirrors kind 10 for the start side. It compares against rangeStartMs, falls back to
            // the next key time and stores through setPosition.
            case 11: {
                final PlayerViewModel editViewModel = activity.getEditViewModel();
                final androidx.media3.ui.PlayerView playerView = activity.playerView;
                if (playerView != null) {
                    final androidx.media3.common.Player player = playerView.getPlayer();
                    if (player != null) {
                        final long positionMs = player.getCurrentPosition();
                        editViewModel.getLogger().debug("position[" + positionMs + "]");
                        final double positionSec = positionMs / 1000.0;
                        final KeySampleTimes timeline = editViewModel.getTimeline();
                        final Double snappedSec;
                        if (timeline != null) {
                            snappedSec = timeline.snapToKeyTime(positionSec);
                        } else {
                            snappedSec = null;
                        }
                        final long snappedTime = (long) ((snappedSec != null ? snappedSec.doubleValue() : positionSec) * 1000.0);
                        editViewModel.getLogger().debug("現在のフレーム値=" + positionMs + "ms, 新しいフレーム値=" + snappedTime + "ms");
                        // Example: with a rangeStartMs of 4000 and a snap result of 4000,
                        // nextKeyTime(4000) might give 4500, which is then stored and sought. A
                        // null from nextKeyTime leaves everything unchanged.
                        if (snappedTime == editViewModel.uiStateFlow.getValue().rangeStartMs) {
                            final KeySampleTimes keySampleTimes = editViewModel.getTimeline();
                            Long nextKeyTime = null;
                            if (keySampleTimes != null) {
                                nextKeyTime = keySampleTimes.nextKeyTime(snappedTime);
                            }
                            if (nextKeyTime != null) {
                                editViewModel.getLogger().debug("rangeStartMsと同一のため1つ後のフレームを使用: " + nextKeyTime);
                                editViewModel.setPosition(nextKeyTime);
                                editViewModel.requestSeek(nextKeyTime);
                            } else {
                                editViewModel.getLogger().debug("rangeStartMsと同一かつ次のフレームがないため処理中止");
                            }
                        } else {
                            editViewModel.setPosition(snappedTime);
                            editViewModel.requestSeek(snappedTime);
                        }
                    }
                }
                break;
            }
            default:
                activity.finish();
                break;
        }
        return unit;
    }
}
