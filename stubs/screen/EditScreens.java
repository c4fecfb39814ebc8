// Adapter: EditScreens.editScreen hands on to the edit screen
// (screen.EditScreen), which Kotlin code outside a composable cannot call with an explicit composer.
package screen;

import androidx.compose.runtime.Composer;

import app.edit.handlers.UiState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EditScreens {
    private EditScreens() {
    }

    public static void editScreen(UiState uiState, Function1 onPlayerView, Function2 onRangeChange,
            Function2 onRangeChangeFinished, Function0 onStartLeft, Function0 onStartRight, Function0 onEndLeft,
            Function0 onEndRight, Function0 onClose, Function0 onCut, Function0 onSetStart, Function0 onSetEnd,
            Function0 onBackward, Function0 onPlayPause, Function0 onMuteUnmute, Function0 onOptionMenu,
            Function1 onSeekChange, Function1 onSeekFinished, Function1 onAdContainer, Function0 onTutorialDismiss,
            boolean showAd, Composer composer, int changed) {
        EditScreenKt.EditScreen(uiState, onPlayerView, onRangeChange, onRangeChangeFinished, onStartLeft, onStartRight,
                onEndLeft, onEndRight, onClose, onCut, onSetStart, onSetEnd, onBackward, onPlayPause, onMuteUnmute,
                onOptionMenu, onSeekChange, onSeekFinished, onAdContainer, onTutorialDismiss, showAd, composer, changed, 0, 0);
    }
}
