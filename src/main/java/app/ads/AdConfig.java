package app.ads;

import remoteconfig.RemoteConfigHolder;

/** Ad settings read from Remote Config. */
public final class AdConfig {

    private AdConfig() {
    }

    public static double getInterstitialRate() {
        return RemoteConfigHolder.INSTANCE.getRemoteConfig().getDouble(RemoteConfigHolder.INTERSTITIAL_RATE);
    }
}
