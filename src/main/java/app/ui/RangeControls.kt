package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.edit.handlers.EditTask
import app.edit.handlers.FloatActionRunner

/** The play-position bar: its value is the position as a fraction of the duration. */
@Composable
fun SeekBar(positionMs: Long, durationMs: Long, onChange: (Float) -> Unit, onChangeFinished: (Float) -> Unit, modifier: Modifier) {
    val fraction = if (durationMs > 0) positionMs.toFloat() / durationMs else 0f
    androidx.compose.material3.Slider(
        value = fraction,
        onValueChange = onChange,
        modifier = modifier,
        onValueChangeFinished = { FloatActionRunner(onChangeFinished, fraction).invoke() },
    )
}

/** The trim range (ms) on 0..durationMs; the finish callback gets the last dragged range. */
@Composable
fun RangeSlider(startMs: Long, endMs: Long, durationMs: Long, onValueChange: (Float, Float) -> Unit, onValueChangeFinished: (Float, Float) -> Unit) {
    val rangeState = remember { mutableStateOf(startMs.toFloat()..endMs.toFloat()) }
    androidx.compose.material3.RangeSlider(
        value = startMs.toFloat()..endMs.toFloat(),
        onValueChange = { rangeState.value = it; onValueChange(it.start, it.endInclusive) },
        valueRange = 0f..durationMs.toFloat(),
        onValueChangeFinished = { EditTask(1, onValueChangeFinished, rangeState).invoke() },
    )
}
