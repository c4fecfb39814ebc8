package appcontext;

import android.app.Application;

import java.lang.ref.WeakReference;

/** The running Application, set by App.onCreate, for code that has no Context of its own. */
public final class AppContextHolder {

    public static WeakReference<Application> appRef;
}
