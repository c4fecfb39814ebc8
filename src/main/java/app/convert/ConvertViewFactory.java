/*
 * Builds the Android view that an AndroidView hosts, from the context it receives. Kind 2 makes a
 * PlayerView that fills its parent with its controller hidden, while kinds 0, 1 and any other
 * value make the same RelativeLayout, full width and wrap-content height. In every case the block
 * configures the view before it is returned, so the caller receives it already set up.
 */
package app.convert;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.media3.ui.PlayerView;

// Creates the view for an AndroidView: kind 2 a player view, otherwise a RelativeLayout
public final class ConvertViewFactory implements Function1 {

    public final int kind;

    // Configures the created view
    public final Function1 block;

    public ConvertViewFactory(Function1 block, int kind) {
        this.kind = kind;
        this.block = block;
    }

    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        Context context = (Context) arg;
        switch (kind) {
            case 0 -> {
                Intrinsics.checkNotNullParameter(context, "context");
                // Kinds 0, 1 and the default branch are identical, so a new kind value behaves
                // like them unless it gets its own branch.
                View view = new RelativeLayout(context);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                block.invoke(view);
                return view;
            }
            case 1 -> {
                Intrinsics.checkNotNullParameter(context, "context");
                View view = new RelativeLayout(context);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                block.invoke(view);
                return view;
            }
            case 2 -> {
                Intrinsics.checkNotNullParameter(context, "context");
                PlayerView playerView = new PlayerView(context);
                // Unlike the layout branches, the player fills both its width and its height.
                playerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // With the controller off, the player shows no playback controls; the buffering
                // option is also set to 0.
                playerView.setUseController(false);
                playerView.setShowBuffering(0);
                block.invoke(playerView);
                return playerView;
            }
            default -> {
                Intrinsics.checkNotNullParameter(context, "context");
                View view = new RelativeLayout(context);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                block.invoke(view);
                return view;
            }
        }
    }
}
