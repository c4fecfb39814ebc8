package app.edit.handlers;

import N.T0_2;

import android.os.Build;
import android.widget.Toast;

import jp.quasatro.videocutter.edit.VideoEditActivity;

/**
 * The constructor order is (kind, second, first). The two-argument constructor always means kind
 * 3.
 */
public final class EditTask implements B7.a_2 {
    public final int kind;
    public final Object second;
    public final Object first;

    public EditTask(int kind, Object second, Object first) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    public EditTask(N.Y_2 first, N.Y_2 second) {
        this.kind = 3;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object b() {
        o7.o_2 unit = o7.o_2.a;
        Object second = this.second;
        Object first = this.first;
        switch (this.kind) {
            case 0:
                T0_2 uiState = (N.Y_2) first;
                long rangeStart = ((UiState) uiState.getValue()).rangeStartMs;
                long rangeEnd = ((UiState) uiState.getValue()).rangeEndMs;
                VideoEditActivity videoEditActivity = (VideoEditActivity) second;
                // An empty or inverted range shows a long toast and goes no further.
                if (rangeStart >= rangeEnd) {
                    Toast.makeText(videoEditActivity, 2131951809, 1).show();
                } else if (Build.VERSION.SDK_INT <= 28) {
                    int unset = VideoEditActivity.UNSET;
                    new N4.f_2(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, videoEditActivity, new EditActionHandler(videoEditActivity, 0), new VideoEditTask(videoEditActivity, 7), new VideoEditTask(videoEditActivity, 1), new VideoEditTask(videoEditActivity, 0)).y();
                } else {
                    int unset = VideoEditActivity.UNSET;
                    videoEditActivity.showCorrectionDialog();
                }
                return unit;
            case 1:
                // Passes the current start and end pair to the callback held in second.
                T0_2 rangeState = (N.Y_2) first;
                Float start = ((H7.a_2) rangeState.getValue()).a;
                Float end = ((H7.a_2) rangeState.getValue()).b;
                ((B7.e_2) second).h(start, end);
                return unit;
            case 2:
                // Only builds a log message; nothing is changed.
                return "再生中ではないので除外: " + ((i2.w_2) ((Z1.N_2) second)).K() + ", isPlaying[" + ((UiState) ((P7.X_2) ((PlayerViewModel) first).uiStateFlow.a).getValue()).isPlaying + "]";
            default:
                ((N.Y_2) first).setValue(Boolean.FALSE);
                ((N.Y_2) second).setValue(Boolean.TRUE);
                return unit;
        }
    }
}
