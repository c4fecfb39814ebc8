/*
 * Draws the remove-ads offer as a rounded card with a title, the message with the price and a
 * right-aligned row of buttons, dismiss first and then confirm. It keeps no state of its own: the
 * caller decides whether the card is shown and what confirm and dismiss do.
 */
package app.ui.purchase

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.billing.ComposableSingletons
import jp.quasatro.videocutter.R

/** The remove-ads offer with its monthly price: confirm starts the purchase, dismiss closes. */
@Composable
fun PurchaseScreen(price: String, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    Surface(shape = MaterialTheme.shapes.large) {
        Column(Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(stringResource(R.string.purchase_title), style = MaterialTheme.typography.titleLarge)
            // The price is passed as the string's format argument, so it appears in the message
            // exactly as given and must already be formatted.
            Text(stringResource(R.string.purchase_message, price))
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                // Arrangement.End pushes both buttons to the end edge, and because dismiss comes
                // first, confirm is always the last button.
                TextButton(onClick = onDismiss) { ComposableSingletons.lambda2(this, currentComposer, 0) }
                Button(onClick = onConfirm) { ComposableSingletons.lambda1(this, currentComposer, 0) }
            }
        }
    }
}
