/*
 * Renders the convert screen for ConvertActivity. Kind 0 gathers the premium purchase state, the
 * ad preference, the view model's UI state and three remembered callbacks, then passes them all to
 * ConvertScreen. Any other kind wraps a kind-0 instance in AppTheme(false). The purchase state and
 * the preference are both observed as Compose state, so a change to either recomposes the screen
 * and reruns the remembered ad-visibility block.
 */
package app.convert

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.preference.PreferenceManager
import app.util.Preferences
import jp.quasatro.videocutter.App
import jp.quasatro.videocutter.convert.ConvertActivity
import screen.ConvertScreen
import state.rememberBooleanPreference
import theme.AppTheme

class ConvertComposable(
    private val activity: ConvertActivity,
    private val kind: Int,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
        0 -> {
            // applicationContext must be an App, or this cast throws during composition.
            val app = activity.applicationContext as App
            val premiumState = app.billingManager.purchaseState.collectAsState()

            val preferences = PreferenceManager.getDefaultSharedPreferences(LocalContext.current)
            val adPreference = Preferences.adPreference
            val prefState = rememberBooleanPreference(preferences, adPreference.key, adPreference.defaultValue)

            val isPremium = premiumState.value
            val prefValue = prefState.value
            // Ad visibility is recomputed whenever either flag changes
            val showAd = remember(isPremium, prefValue) {
                activity.mAdDelegate.q()
            }

            // Reading .value here makes this composable recompose on every uiState emission.
            val uiState = activity.viewModel.uiState.collectAsState().value
            // remember(activity) keeps the same callback instances across recompositions, so
            // ConvertScreen does not get new lambdas on every pass.
            val onAction = remember(activity) { ConvertActivityAction(activity, 2) }
            // Both lambdas are built by the same class and differ only by the index passed, 0 or
            // 1.
            val onFirstValue = remember(activity) { ConvertActivityLambda(activity, 0) }
            val onSecondValue = remember(activity) { ConvertActivityLambda(activity, 1) }
            ConvertScreen(uiState, onAction, onFirstValue, onSecondValue, showAd)
        }
        else -> {
            AppTheme(false) {
                // Each composition creates a new kind-0 instance; it holds only the activity and
                // the kind, so the themed content is the same screen as kind 0.
                ConvertComposable(activity, 0)()
            }
        }
        }
    }
}
