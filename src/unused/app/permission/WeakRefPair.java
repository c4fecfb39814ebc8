/*
 * Keeps two WeakReference values, one named for a context and one for a callback, in an immutable
 * pair. Neither reference stops its object from being collected.
 */
package app.permission;

import java.lang.ref.WeakReference;

/**
 * WeakReference の組を保持する
 */
public final class WeakRefPair {

    public final WeakReference contextRef;
    public final WeakReference callbackRef;

    public WeakRefPair(
            WeakReference contextRef,
            WeakReference callbackRef
    ) {
        this.contextRef = contextRef;
        this.callbackRef = callbackRef;
    }

}
