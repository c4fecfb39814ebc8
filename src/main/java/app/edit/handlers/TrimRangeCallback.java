/*
 * Handles two range-slider callbacks of the edit screen; both receive float start and end
 * positions in milliseconds and truncate them to longs. Kind 0 handles value changes: it compares
 * the pair with the last one stored in the view model to find which bound moved, applies and seeks
 * to that bound, and records which end is being edited in playbackMode. Any other kind settles the
 * bound named by playbackMode by snapping it to a key time, seeks again and resets playbackMode to
 * None.
 */
package app.edit.handlers;

import kotlin.jvm.functions.Function2;

import app.timing.KeySampleTimes;
import jp.quasatro.videocutter.edit.VideoEditActivity;

public final class TrimRangeCallback implements Function2 {
    public final int kind;
    public final VideoEditActivity activity;

    public TrimRangeCallback(VideoEditActivity videoEditActivity, int kind) {
        this.kind = kind;
        this.activity = videoEditActivity;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        VideoEditActivity videoEditActivity = this.activity;
        int kind = this.kind;
        float floatValue = (Float) first;
        float floatValue2 = (Float) second;
        switch (kind) {
            case 0:
                PlayerViewModel editViewModel = videoEditActivity.getEditViewModel();
                long newMin = (long) floatValue;
                long newMax = (long) floatValue2;
                // savedPosition and positionMs hold the previous min and max reported here; an
                // identical pair returns early with no logging or seek.
                if (!(newMin == editViewModel.savedPosition && newMax == editViewModel.positionMs)) {
                    editViewModel.getLogger().debug(editViewModel.savedPosition + " -> " + newMin + ", " + editViewModel.positionMs + " -> " + newMax);
                    // Worked case: with 1000 and 5000 stored, a new pair of 1000.9 and 6000
                    // truncates to 1000 and 6000, so only max changed: setPosition(6000), seek to
                    // 6000 and mode End.
                    if (newMin != editViewModel.savedPosition) {
                        if (newMax != editViewModel.positionMs) {
                            // When both bounds moved in one report, neither is applied, and only
                            // the stored pair is refreshed below.
                            editViewModel.getLogger().debug("両方変わったので無視 (" + editViewModel.savedPosition + " -> " + newMin + ", " + editViewModel.positionMs + " -> " + newMax + ')');
                        } else {
                            editViewModel.getLogger().debug("min のみ変化 (" + newMin + ", " + newMax + ')');
                            // A min change goes through setDuration, the same call the key-time
                            // snap below uses for the start bound.
                            editViewModel.setDuration(newMin);
                            editViewModel.requestSeek(newMin);
                            editViewModel.playbackMode = PlaybackMode.Start;
                        }
                    } else if (newMax != editViewModel.positionMs) {
                        editViewModel.getLogger().debug("max のみ変化 (" + newMin + ", " + newMax + ')');
                        editViewModel.setPosition(newMax);
                        editViewModel.requestSeek(newMax);
                        editViewModel.playbackMode = PlaybackMode.End;
                    } else {
                        editViewModel.getLogger().debug("両方同じ");
                    }
                    // The stored pair is updated for every changed report, including the ignored
                    // one, so the next comparison is made against this report.
                    editViewModel.savedPosition = newMin;
                    editViewModel.positionMs = newMax;
                }
                return unit;
            default:
                int unset2 = VideoEditActivity.UNSET;
                PlayerViewModel editViewModel2 = videoEditActivity.getEditViewModel();
                long start = (long) floatValue;
                long end = (long) floatValue2;
                editViewModel2.getLogger().debug(String.valueOf(start) + ", " + end);
                // Dispatch is on the ordinal of the mode set by kind 0: ordinal 0 adjusts the
                // start, ordinal 1 the end, ordinal 2 nothing, and any other ordinal throws
                // NoWhenBranchMatchedException before playbackMode is reset.
                int ordinal = editViewModel2.playbackMode.ordinal();
                kotlinx.coroutines.flow.StateFlow<UiState> uiStateFlow = editViewModel2.uiStateFlow;
                if (ordinal == 0) {
                    // Milliseconds become seconds for snapToKeyTime and are converted back
                    // afterwards with truncation: 2500 ms is 2.5 s, and with no keyFrames it
                    // returns as 2500 unchanged.
                    double startSeconds = ((double) start) / 1000.0d;
                    KeySampleTimes keyFrames = uiStateFlow.getValue().keyFrames;
                    if (keyFrames != null) {
                        startSeconds = keyFrames.snapToKeyTime(startSeconds);
                    }
                    editViewModel2.getLogger().debug("補正 " + (((double) start) / 1000.0d) + " -> " + startSeconds);
                    editViewModel2.setDuration((long) (startSeconds * 1000.0d));
                    // The seek target is read back from the UI state after setDuration rather than
                    // taken from the snapped value.
                    editViewModel2.requestSeek(uiStateFlow.getValue().rangeStartMs);
                } else if (ordinal != 1) {
                    if (!(ordinal == 2)) {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                } else {
                    double endSeconds = ((double) end) / 1000.0d;
                    KeySampleTimes keyFrames2 = uiStateFlow.getValue().keyFrames;
                    if (keyFrames2 != null) {
                        endSeconds = keyFrames2.snapToKeyTime(endSeconds);
                    }
                    editViewModel2.getLogger().debug("補正 " + (((double) end) / 1000.0d) + " -> " + endSeconds);
                    editViewModel2.setPosition((long) (endSeconds * 1000.0d));
                    editViewModel2.requestSeek(uiStateFlow.getValue().rangeEndMs);
                }
                // Every path that does not throw resets playbackMode to None.
                editViewModel2.playbackMode = PlaybackMode.None;
                return unit;
        }
    }
}
