/*
 * Draws the convert screen from a UiState. The first ConvertScreen lays out a Scaffold with the
 * title and app-bar actions and hands its inner padding, the Context and the callbacks to the
 * content lambda. The second, which takes a Context, draws the scrolling content. Status decides
 * what shows: the Open button appears only at STATUS_FINISHED and the linear bar only while status
 * is 1. The banner appears only when showAd is true.
 */
package screen

import android.content.Context
import android.widget.RelativeLayout
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.convert.AppBarComposables
import app.convert.ConvertActionInvoker
import app.convert.ConvertTopAppBar
import app.convert.ConvertViewFactory
import app.convert.ScaffoldContentLambda
import app.convert.UiState
import jp.quasatro.videocutter.convert.ConvertActivity

/** The convert screen: the app bar with Done once the cut is done, and the cut's progress below. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConvertScreen(
    uiState: UiState,
    onDone: Function0<*>,
    onOpen: Function1<*, *>,
    onAdView: Function1<*, *>,
    showAd: Boolean,
) {
    // LocalContext can only be read during composition, so it is taken here and passed into the
    // content lambda.
    val context = LocalContext.current
    Scaffold(
        topBar = {
            TopAppBar(
                title = { AppBarComposables.titleComposable.invoke(currentComposer, 0) },
                actions = { ConvertTopAppBar(uiState, onDone).invoke(this, currentComposer, 0) },
            )
        },
    ) { innerPadding ->
        ScaffoldContentLambda(uiState, context, onOpen, onAdView, showAd).invoke(innerPadding, currentComposer, 0)
    }
}

/** The cut's progress text, a bar while it runs, Open once it is done, the banner and the log. */
@Composable
fun ConvertScreen(
    uiState: UiState,
    context: Context,
    onOpen: Function1<*, *>,
    onAdView: Function1<*, *>,
    showAd: Boolean,
) {
    // verticalScroll lets the debug log grow past the screen's height without pushing anything
    // off.
    Column(Modifier.fillMaxSize().padding(16.dp).verticalScroll(rememberScrollState())) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the text the row's leftover width, so the Open button stays at the
            // row's end.
            Text(uiState.progressText, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
            if (uiState.status == ConvertActivity.STATUS_FINISHED) {
                // ConvertActionInvoker binds onOpen, the Context and kind 0 into the click
                // handler.
                IconButton(onClick = ConvertActionInvoker(onOpen, context, 0) as () -> Unit) {
                    AppBarComposables.shareComposable.invoke(currentComposer, 0)
                }
            }
        }
        if (uiState.status == 1) {
            LinearProgressIndicator(Modifier.fillMaxWidth().padding(vertical = 8.dp))
        }
        if (showAd) {
            // The factory runs once, when the view is made, and ConvertViewFactory, built from
            // onAdView and kind 3, returns the RelativeLayout placed here.
            AndroidView(factory = { ConvertViewFactory(onAdView, 3).invoke(it) as RelativeLayout },
                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp))
        }
        Text(uiState.debugMessage, style = MaterialTheme.typography.bodySmall, fontFamily = FontFamily.Monospace)
    }
}
