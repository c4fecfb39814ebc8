/*
 * Draws the parts of the top app bar from one Function2 class whose kind picks the body: the app
 * name text, a share icon, or a done icon tinted with the current primary color. Each body first
 * checks the changed flags and skips its group when the composer allows it. Both icons are built
 * from path nodes the first time they are drawn and kept in static IconCache fields, so later
 * draws reuse the same ImageVector. One shared instance per kind is kept here for
 * AppBarComposables to wrap.
 */
package app.convert;

import java.util.ArrayList;
import java.util.List;

import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.PathNode;
import androidx.compose.ui.graphics.vector.PathNode.CurveTo;
import androidx.compose.ui.graphics.vector.PathNode.LineTo;
import androidx.compose.ui.graphics.vector.PathNode.MoveTo;
import androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo;

import kotlin.jvm.functions.Function2;
import graphics.Colors;
import graphics.SolidColor;
import kotlin.Unit;
import material.ColorSchemes;
import material.IconKt;
import material.TextKt;
import icons.IconCache;
import jp.quasatro.videocutter.R;
import vector.ImageVectorBuilder;

// Composable bodies for the top app bar: kind 0 draws the title, 1 the share icon, 2 the done icon
public final class AppBarIcons implements Function2 {

    /**
     * Picks the branch in invoke; 0 and 1 have their own bodies, and every other value falls to
     * the done icon.
     */
    public final int kind;

    /**
     * There is one shared instance per kind, so the wrapped composable lambdas always refer to the
     * same objects.
     */
    public static final AppBarIcons textIcon = new AppBarIcons(0);
    public static final AppBarIcons shareIcon = new AppBarIcons(1);
    public static final AppBarIcons doneIcon = new AppBarIcons(2);

    public AppBarIcons(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0 -> {
                Composer composer = (Composer) composerArg;
                // When the low two bits of the changed value equal 2 and the composer reports it
                // can skip, the group is skipped and nothing is emitted; otherwise the title text
                // is drawn.
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The title text is looked up from the app_name string resource through the
                    // current composer.
                    TextKt.Text(
                        StringResources_androidKt.stringResource(R.string.app_name, composer, 0),
                        null, 0L, 0L, null, 0L, null, 0L, 0,
                        false, 0, 0, null, composer, 0, 0, 131070);
                }
                return unit;
            }
            case 1 -> {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // A null cache field means the vector has not been built yet; once it is
                    // stored, later draws skip the path building entirely.
                    ImageVector shareVector = IconCache.share;
                    if (shareVector == null) {
                        ImageVectorBuilder builder = new ImageVectorBuilder(
                            "Filled.Share", 24.0F, 24.0F, 24.0F,
                            24.0F, 0L, 0, false, 96
                        );
                        SolidColor fill = new SolidColor(Colors.BLACK);
                        PathBuilder path = new PathBuilder();
                        path.moveTo(18.0F, 16.08F);
                        path.curveToRelative(-0.76F, 0.0F, -1.44F, 0.3F, -1.96F, 0.77F);
                        path.lineTo(8.91F, 12.7F);
                        path.curveToRelative(0.05F, -0.23F, 0.09F, -0.46F, 0.09F, -0.7F);
                        path.reflectiveCurveToRelative(-0.04F, -0.47F, -0.09F, -0.7F);
                        // Some nodes are appended straight onto this list between builder calls,
                        // so the statement order here is the drawing order, and moving a line
                        // changes the shape.
                        List nodes = path.getNodes();
                        nodes.add(new RelativeLineTo(7.05F, -4.11F));
                        path.curveToRelative(0.54F, 0.5F, 1.25F, 0.81F, 2.04F, 0.81F);
                        path.curveToRelative(1.66F, 0.0F, 3.0F, -1.34F, 3.0F, -3.0F);
                        path.reflectiveCurveToRelative(-1.34F, -3.0F, -3.0F, -3.0F);
                        path.reflectiveCurveToRelative(-3.0F, 1.34F, -3.0F, 3.0F);
                        path.curveToRelative(0.0F, 0.24F, 0.04F, 0.47F, 0.09F, 0.7F);
                        path.lineTo(8.04F, 9.81F);
                        nodes.add(new CurveTo(7.5F, 9.31F, 6.79F, 9.0F, 6.0F, 9.0F));
                        path.curveToRelative(-1.66F, 0.0F, -3.0F, 1.34F, -3.0F, 3.0F);
                        path.reflectiveCurveToRelative(1.34F, 3.0F, 3.0F, 3.0F);
                        path.curveToRelative(0.79F, 0.0F, 1.5F, -0.31F, 2.04F, -0.81F);
                        nodes.add(new RelativeLineTo(7.12F, 4.16F));
                        path.curveToRelative(-0.05F, 0.21F, -0.08F, 0.43F, -0.08F, 0.65F);
                        path.curveToRelative(0.0F, 1.61F, 1.31F, 2.92F, 2.92F, 2.92F);
                        path.curveToRelative(1.61F, 0.0F, 2.92F, -1.31F, 2.92F, -2.92F);
                        path.reflectiveCurveToRelative(-1.31F, -2.92F, -2.92F, -2.92F);
                        // Closing the path before addPath joins the last point back to the start
                        // point at (18, 16.08).
                        path.close();
                        ImageVectorBuilder.addPath(builder, nodes, fill);
                        shareVector = builder.build();
                        // The field is assigned only after build returns, so if building throws,
                        // the field stays null and the next draw tries again.
                        IconCache.share = shareVector;
                    }

                    // The share icon uses the fixed text Share as its content description rather
                    // than a string resource.
                    IconKt.Icon(shareVector, "Share", null, 0L, composer, 48, 12);
                }
                return unit;
            }
            // This branch handles kind 2 and every other value outside 0 and 1.
            default -> {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ImageVector doneVector = IconCache.done;
                    if (doneVector == null) {
                        ImageVectorBuilder builder = new ImageVectorBuilder(
                            "Filled.Done", 24.0F, 24.0F, 24.0F,
                            24.0F, 0L, 0, false, 96
                        );
                        SolidColor fill = new SolidColor(Colors.BLACK);
                        // Unlike the share icon, the check mark is written directly as path nodes:
                        // a move, then absolute and relative lines tracing the outline of the
                        // tick, then Close.
                        ArrayList nodes = new ArrayList<>(32);
                        nodes.add(new MoveTo(9.0F, 16.2F));
                        // Traced: from (9, 16.2) to (4.8, 12); the relative step (-1.4, 1.4)
                        // reaches (3.4, 13.4); then (9, 19) and (21, 7); the relative step (-1.4,
                        // -1.4) reaches (19.6, 5.6); then back to (9, 16.2).
                        nodes.add(new LineTo(4.8F, 12.0F));
                        nodes.add(new RelativeLineTo(-1.4F, 1.4F));
                        nodes.add(new LineTo(9.0F, 19.0F));
                        nodes.add(new LineTo(21.0F, 7.0F));
                        nodes.add(new RelativeLineTo(-1.4F, -1.4F));
                        nodes.add(new LineTo(9.0F, 16.2F));
                        nodes.add(PathNode.Close.INSTANCE);
                        ImageVectorBuilder.addPath(builder, nodes, fill);
                        doneVector = builder.build();
                        // The check mark is cached the same way as the share vector, so it is
                        // built on the first draw that finds the field null.
                        IconCache.done = doneVector;
                    }

                    // The icon is tinted with the primary color of the color scheme currently
                    // provided to the composition.
                    IconKt.Icon(
                            doneVector,
                            StringResources_androidKt.stringResource(R.string.done, composer, 0),
                            null,
                            ColorSchemes.primary(composer.consume(ColorSchemeKt.getLocalColorScheme())),
                            composer,
                            0,
                            4
                    );
                }
                return unit;
            }
        }
    }
}
