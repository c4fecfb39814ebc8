package remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** The app's Remote Config instance and the defaults its values fall back on. */
object RemoteConfigHolder {
    /** Key of the chance (0..1) that the interstitial shows after a cut is started. */
    const val INTERSTITIAL_RATE = "interstitial_rate"

    val remoteConfig: FirebaseRemoteConfig
        get() = FirebaseRemoteConfig.getInstance()

    val defaults: Map<String, Any> = mapOf(INTERSTITIAL_RATE to 0.3)
}
