/*
 * Draws a static intro page on a full-screen surface: the round launcher icon, the app name, an
 * explanatory text and a start button, stacked and centred. It keeps no state of its own, so
 * whatever follows a press of the button is left entirely to onFinish.
 */
package app.main.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import jp.quasatro.videocutter.R

/** The intro, shown on a first start and again from the menu's Tutorial; its button calls [onFinish]. */
@Composable
fun IntroScreen(onFinish: () -> Unit) {
    Surface(Modifier.fillMaxSize()) {
        // Centre arrangement inside 32 dp of padding keeps the whole block in the middle of the
        // screen whatever the text length, while the spacers below fix the gaps between items at
        // 24, 16 and 32 dp.
        Column(
            Modifier.padding(32.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The null content description marks the icon as decorative for accessibility
            // services, and the app name follows as real text.
            Image(painterResource(R.mipmap.ic_launcher_round), null, Modifier.size(96.dp))
            Spacer(Modifier.height(24.dp))
            Text(stringResource(R.string.app_name), style = MaterialTheme.typography.headlineSmall)
            Spacer(Modifier.height(16.dp))
            Text(stringResource(R.string.intro_text), textAlign = TextAlign.Center)
            Spacer(Modifier.height(32.dp))
            Button(onClick = onFinish) { Text(stringResource(R.string.intro_start)) }
        }
    }
}
