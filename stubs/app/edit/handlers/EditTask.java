// TEMPORARY stand-in for this branch only: app.edit.handlers.EditTask (helper "edit") can't compile
// here without the edit area; this is its kind 3 (the main screen's Tutorial: hide the main screen,
// show the intro). Delete this file when branch mainscreen is merged with branch edit.
package app.edit.handlers;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EditTask implements Function0 {
    public final Object second;
    public final Object first;

    public EditTask(MutableState first, MutableState second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        ((MutableState) first).setValue(Boolean.FALSE);
        ((MutableState) second).setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
