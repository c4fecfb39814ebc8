/*
 * Runs one of four no-argument edit actions, chosen by kind, over two captured objects whose types
 * depend on the kind. Kind 0 checks the trim range and then either requests storage permission or
 * opens the correction dialog. Kind 1 forwards a float range to a two-argument callback. Kind 2
 * builds a text describing the player state. Any other kind flips two boolean states.
 */
package app.edit.handlers;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import android.os.Build;
import android.widget.Toast;
import jp.quasatro.videocutter.R;

import jp.quasatro.videocutter.edit.VideoEditActivity;

public final class EditTask implements Function0 {
    public final int kind;
    public final Object second;
    public final Object first;

    /**
     * Arguments come as (kind, second, first), so kind 0 callers pass the activity before the
     * UiState holder.
     */
    public EditTask(int kind, Object second, Object first) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * This form always yields kind 3, which reaches the default branch.
     */
    public EditTask(MutableState first, MutableState second) {
        this.kind = 3;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object second = this.second;
        Object first = this.first;
        switch (this.kind) {
            case 0:
                State uiState = (State) first;
                long rangeStart = ((UiState) uiState.getValue()).rangeStartMs;
                long rangeEnd = ((UiState) uiState.getValue()).rangeEndMs;
                VideoEditActivity videoEditActivity = (VideoEditActivity) second;
                // Equal bounds are rejected too: a range from 4000 to 4000 ms shows the
                // invalid-range toast and nothing else happens.
                if (rangeStart >= rangeEnd) {
                    Toast.makeText(videoEditActivity, R.string.msg_edit_invalid_range, Toast.LENGTH_LONG).show();
                } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    permissions.dispatcher.ktx.ActivityExtensionsKt.constructPermissionsRequest(videoEditActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new EditActionHandler(videoEditActivity, 0), new VideoEditTask(videoEditActivity, 7), new VideoEditTask(videoEditActivity, 0), new VideoEditTask(videoEditActivity, 1)).launch();
                } else {
                    videoEditActivity.showCorrectionDialog();
                }
                return unit;
            case 1:
                State rangeState = (State) first;
                Float start = ((kotlin.ranges.ClosedFloatingPointRange<Float>) rangeState.getValue()).getStart();
                Float end = ((kotlin.ranges.ClosedFloatingPointRange<Float>) rangeState.getValue()).getEndInclusive();
                ((kotlin.jvm.functions.Function2) second).invoke(start, end);
                return unit;
            case 2:
                // Unlike the other kinds this returns a String rather than Unit, combining the
                // Player's playback state code with the view model's current isPlaying flag.
                return "再生中ではないので除外: " + ((androidx.media3.common.Player) second).getPlaybackState() + ", isPlaying[" + ((PlayerViewModel) first).uiStateFlow.getValue().isPlaying + "]";
            default:
                ((MutableState) first).setValue(Boolean.FALSE);
                ((MutableState) second).setValue(Boolean.TRUE);
                return unit;
        }
    }
}
