package startup;

import jp.quasatro.videocutter.App;

import kotlin.jvm.functions.Function0;

import logging.TaggedLogger;

// The lazy initialiser of a tagged logger; kind 1 is App's
public final class TagInitializer implements Function0 {

    public final int kind;

    public TagInitializer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return new TaggedLogger(App.class);
    }
}
