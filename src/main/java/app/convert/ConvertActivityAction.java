/*
 * Bundles three activity callbacks behind one no-argument function, with the kind given at
 * construction picking the branch. The finishing branches return Unit, while kind 1 returns a new
 * factory on each call, so only that kind yields a useful value.
 */
package app.convert;

import androidx.lifecycle.SavedStateViewModelFactory;

import kotlin.jvm.functions.Function0;
import jp.quasatro.videocutter.convert.ConvertActivity;
import kotlin.Unit;

// Activity callbacks: kind 0 finishes, 1 creates the view model factory, otherwise finishes with a result
public final class ConvertActivityAction implements Function0 {

    public final int kind;

    public final ConvertActivity activity;

    public ConvertActivityAction(ConvertActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Object value;
        switch (this.kind) {
            case 0 -> {
                this.activity.finish();
                value = Unit.INSTANCE;
            }

            case 1 -> {
                // The factory takes the application and the activity as its saved-state owner,
                // with null default arguments.
                value = new SavedStateViewModelFactory(this.activity.getApplication(), this.activity, null);
            }

            default -> {
                this.activity.finishWithResult();
                value = Unit.INSTANCE;
            }
        }

        return value;
    }
}
