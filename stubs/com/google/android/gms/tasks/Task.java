// Stand-in for Google Play services' Task, as the Firebase Remote Config stand-in hands it out:
// the work is already done when the Task is made, so a listener runs at once.
package com.google.android.gms.tasks;

public final class Task<T> {

    private final T result;

    public Task(T result) {
        this.result = result;
    }

    public boolean isSuccessful() {
        return true;
    }

    public T getResult() {
        return result;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }
}
