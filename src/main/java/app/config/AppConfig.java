package app.config;

/** Build-time settings of the app. */
public final class AppConfig {

    /** When the interstitial shows after a cut is started. */
    public enum InterstitialMode {
        /** By the Remote Config rate (AdConfig.getInterstitialRate()). */
        RATE,
        NEVER,
        ALWAYS
    }

    public static final InterstitialMode interstitialMode = InterstitialMode.RATE;

    private AppConfig() {
    }
}
