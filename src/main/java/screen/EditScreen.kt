/*
 * Lays out the whole edit screen from a UiState and sends every user action to the caller through
 * its callbacks. It holds no state of its own beyond a coroutine scope for the held step buttons.
 * The player view and the ad container are Android views, made once and handed to onPlayerView and
 * onAdContainer for the caller to use. Positions and ranges arrive in milliseconds. The seek bar
 * reports a fraction, while the range slider reports milliseconds as Float.
 */
package screen

import android.widget.RelativeLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.ui.PlayerView
import app.edit.handlers.PointerEventHandler
import app.edit.handlers.UiState
import app.ui.RangeSlider
import app.ui.SeekBar
import jp.quasatro.videocutter.R

/** The edit screen: player, position bar, trim range with its buttons, playback buttons and the ad area. */
@Composable
fun EditScreen(
    uiState: UiState, onPlayerView: (PlayerView) -> Unit, onRangeChange: (Float, Float) -> Unit,
    onRangeChangeFinished: (Float, Float) -> Unit, onStartLeft: () -> Unit, onStartRight: () -> Unit,
    onEndLeft: () -> Unit, onEndRight: () -> Unit, onClose: () -> Unit, onCut: () -> Unit, onSetStart: () -> Unit,
    onSetEnd: () -> Unit, onBackward: () -> Unit, onPlayPause: () -> Unit, onMuteUnmute: () -> Unit,
    onOptionMenu: () -> Unit, onSeekChange: (Float) -> Unit, onSeekFinished: (Float) -> Unit,
    onAdContainer: (RelativeLayout) -> Unit, onTutorialDismiss: () -> Unit, showAd: Boolean
) {
    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            TextButton(onClick = onClose) { Text(stringResource(R.string.edit_close)) }
            TextButton(onClick = onOptionMenu) { Text(stringResource(R.string.edit_menu)) }
        }
        // weight(1f) gives the player area all the height the fixed rows leave, so the video
        // shrinks on small screens instead of pushing the buttons off.
        Box(Modifier.weight(1f).fillMaxWidth().background(Color.Black), contentAlignment = Alignment.Center) {
            // The factory runs once per view and not on recomposition, so onPlayerView sees each
            // PlayerView only once.
            AndroidView(factory = { context -> PlayerView(context).also(onPlayerView) }, modifier = Modifier.fillMaxSize())
            if (uiState.isLoading) CircularProgressIndicator()
            // The tutorial card lies over the video inside the Box. It stays until the caller
            // clears showTutorial after onTutorialDismiss.
            if (uiState.showTutorial) {
                Surface(Modifier.padding(24.dp), shape = MaterialTheme.shapes.medium) {
                    Column(Modifier.padding(16.dp)) {
                        Text(stringResource(R.string.edit_tutorial))
                        TextButton(onClick = onTutorialDismiss) { Text(stringResource(android.R.string.ok)) }
                    }
                }
            }
        }
        SeekBar(uiState.currentPositionMs, uiState.durationMs, onSeekChange, onSeekFinished, Modifier.fillMaxWidth())
        // valueRange is 0..durationMs, so onRangeChange and onRangeChangeFinished get milliseconds
        // as Float, for example 1500f and 4000f for a range from 1.5 s to 4 s.
        RangeSlider(uiState.rangeStartMs, uiState.rangeEndMs, uiState.durationMs, onRangeChange, onRangeChangeFinished)
        // The scope lives as long as this composition, so a held step's coroutine is cancelled
        // when the screen leaves.
        val scope = rememberCoroutineScope()
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.CenterVertically) {
            // Step buttons repeat while held.
            for ((label, onStep) in listOf("◀" to onStartLeft, "▶" to onStartRight)) {
                // Keying pointerInput on onStep restarts the gesture handler when a new callback
                // is passed, so a held press never calls a stale callback.
                Text(label, Modifier.padding(8.dp).pointerInput(onStep, PointerEventHandler(onStep, scope)))
            }
            Button(onClick = onSetStart) { Text(stringResource(R.string.edit_set_start)) }
            Button(onClick = onSetEnd) { Text(stringResource(R.string.edit_set_end)) }
            for ((label, onStep) in listOf("◀" to onEndLeft, "▶" to onEndRight)) {
                Text(label, Modifier.padding(8.dp).pointerInput(onStep, PointerEventHandler(onStep, scope)))
            }
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            TextButton(onClick = onBackward) { Text(stringResource(R.string.edit_backward)) }
            // The Play or Pause label follows isPlaying, so it flips only when the caller updates
            // the state.
            TextButton(onClick = onPlayPause) { Text(stringResource(if (uiState.isPlaying) R.string.edit_pause else R.string.edit_play)) }
            TextButton(onClick = onMuteUnmute) { Text(stringResource(if (uiState.isMuted) R.string.edit_unmute else R.string.edit_mute)) }
            Button(onClick = onCut) { Text(stringResource(R.string.edit_cut)) }
        }
        if (showAd) {
            AndroidView(factory = { context -> RelativeLayout(context).also(onAdContainer) }, modifier = Modifier.fillMaxWidth())
        }
    }
}
