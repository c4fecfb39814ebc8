/*
 * Supplies small pieces of composable content: an add-shaped icon described as "Select Video" and
 * four text labels taken from string resources. One class serves all five, and the int id given at
 * construction decides in invoke which one is drawn. Each branch first checks the changed flags
 * and skips when the composer allows it; otherwise it draws its content and returns Unit.
 */
package app.main.ui;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import graphics.Colors;
import graphics.SolidColor;

import icons.IconCache;

import java.util.List;

import material.IconKt;
import material.TextKt;

import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.graphics.vector.PathNode.HorizontalTo;
import androidx.compose.ui.graphics.vector.ImageVector;
import vector.ImageVectorBuilder;
import androidx.compose.ui.graphics.vector.PathNode.VerticalTo;

import androidx.compose.ui.graphics.vector.PathBuilder;
import jp.quasatro.videocutter.R;

public final class ComposeContentLambda implements Function2 {
    /**
     * Id 0 draws the icon, 1 the app name, 2 menu_about and 3 menu_settings; 4 and any other id
     * fall to the default branch, menu_tutorial.
     */
    public static final ComposeContentLambda SELECT_VIDEO_ICON = new ComposeContentLambda(0);
    public static final ComposeContentLambda TITLE_TEXT = new ComposeContentLambda(1);
    public static final ComposeContentLambda THIRD_MENU_ITEM_TEXT = new ComposeContentLambda(2);
    public static final ComposeContentLambda FIRST_MENU_ITEM_TEXT = new ComposeContentLambda(3);
    public static final ComposeContentLambda SECOND_MENU_ITEM_TEXT = new ComposeContentLambda(4);
    /**
     * Fixed at construction and read only by the switch in invoke.
     */
    public final int id;

    public ComposeContentLambda(int i) {
        id = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Object instance = Unit.INSTANCE;
        switch (id) {
            case 0:
                {
                    Composer composer = (Composer) p0;
                    // Low two flag bits equal to 2 plus a skipping composer means the last output
                    // can stand, so the icon is neither built nor drawn.
                    if ((((Number) p1).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Builds the "Filled.Add" vector once and caches it.
                        ImageVector selectVideo = IconCache.selectVideo;
                        // The vector is built on the first draw only; later calls, from any
                        // instance, reuse the static IconCache.selectVideo.
                        if (selectVideo == null) {
                            ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Add", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            SolidColor fill = new SolidColor(Colors.BLACK);
                            PathBuilder path = new PathBuilder();
                            // From (19,13) the steps go left to (13,13), down to (13,19), left to
                            // (11,19), up to (11,13), across to (5,13), up to (5,11), right to
                            // (11,11), up to (11,5), right to (13,5), down to (13,11), right to
                            // (19,11) and down to (19,13): a plus whose arms are 2 units wide.
                            path.moveTo(19.0F, 13.0F);
                            path.horizontalLineToRelative(-6.0F);
                            path.verticalLineToRelative(6.0F);
                            path.horizontalLineToRelative(-2.0F);
                            path.verticalLineToRelative(-6.0F);
                            List nodes = path.getNodes();
                            // HorizontalTo and VerticalTo are absolute moves to x=5 and y=5, added
                            // straight to the node list taken from the builder, unlike the
                            // relative builder calls around them.
                            nodes.add(new HorizontalTo(5.0F));
                            path.verticalLineToRelative(-2.0F);
                            path.horizontalLineToRelative(6.0F);
                            nodes.add(new VerticalTo(5.0F));
                            path.horizontalLineToRelative(2.0F);
                            path.verticalLineToRelative(6.0F);
                            path.horizontalLineToRelative(6.0F);
                            path.verticalLineToRelative(2.0F);
                            path.close();
                            // The whole outline goes in as one path, filled solid black.
                            ImageVectorBuilder.addPath(builder, nodes, fill);
                            selectVideo = builder.build();
                            IconCache.selectVideo = selectVideo;
                        }
                        IconKt.Icon(selectVideo, "Select Video", null, 0L, composer, 48, 12);
                    }
                    return instance;
                }
            case 1:
                {
                    Composer composer = (Composer) p0;
                    if ((((Number) p1).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Shows the app_name resource; the next three branches repeat this call
                        // with only the string resource changed.
                        TextKt.Text(StringResources_androidKt.stringResource(R.string.app_name, composer, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0,
                                0, 131070);
                    }
                    return instance;
                }
            case 2:
                {
                    Composer composer = (Composer) p0;
                    if ((((Number) p1).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        TextKt.Text(StringResources_androidKt.stringResource(R.string.menu_about, composer, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0,
                                0, 131070);
                    }
                    return instance;
                }
            case 3:
                {
                    Composer composer = (Composer) p0;
                    if ((((Number) p1).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        TextKt.Text(StringResources_androidKt.stringResource(R.string.menu_settings, composer, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0,
                                0, 131070);
                    }
                    return instance;
                }
            default:
                {
                    Composer composer = (Composer) p0;
                    if ((((Number) p1).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Reached for id 4 and for any id above 4 or below 0.
                        TextKt.Text(StringResources_androidKt.stringResource(R.string.menu_tutorial, composer, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0,
                                0, 131070);
                    }
                    return instance;
                }
        }
    }
}
