package app.main.ui;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

import app.util.Preferences;

import jp.quasatro.videocutter.main.MainActivity;

import kotlin.Unit;

/**
 * The intro's finish (a merged lambda; the app uses kind 1): onboarding is done for good (the
 * preference and the activity's saved state), and the intro gives way to the main screen.
 */
public final class IntroFinishAction implements Function0 {
    public final MainActivity activity;
    public final MutableState introVisible;
    public final MutableState mainVisible;
    public final int kind;

    public IntroFinishAction(MainActivity activity, MutableState introVisible, MutableState mainVisible, int kind) {
        this.activity = activity;
        this.introVisible = introVisible;
        this.mainVisible = mainVisible;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Preferences.INSTANCE.setOnboarding(true);
        activity.setShowOnboarding(false);
        introVisible.setValue(Boolean.FALSE);
        mainVisible.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
