package app.convert

import androidx.compose.runtime.Composable
import jp.quasatro.videocutter.convert.ConvertActivity

/** The convert screen in the app theme, as ConvertActivity sets it (the view model is the activity's own). */
@Suppress("UNUSED_PARAMETER")
@Composable
fun ConvertContent(activity: ConvertActivity, viewModel: ConvertViewModel) = ConvertComposable(activity, 1)()
