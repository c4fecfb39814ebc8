package clicks;

import android.view.View;
import android.widget.Toast;

import jp.quasatro.videocutter.about.AboutActivity;

import logging.DebugMode;

/**
 * The hidden switch on the About screen's icon: a long press turns debug mode (DEBUG_MODE) on, the
 * next one off.
 */
public final class IconLongClickListener implements View.OnLongClickListener {
    public final AboutActivity activity;

    public IconLongClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        boolean debugMode = !DebugMode.isDebugMode();
        DebugMode.value$delegate.setValue(null, DebugMode.props[0], debugMode);
        Toast.makeText(activity, debugMode ? "Debug mode: on" : "Debug mode: off", Toast.LENGTH_SHORT).show();
        return true;
    }
}
