/*
 * Draws the overflow control: a three-dot icon tinted with the theme's content colour, followed by
 * a dropdown whose visibility is read from the shared boolean state. The icon vector is built once
 * and kept in IconCache. A remembered ToggleStateAction closes the menu on a dismiss request by
 * writing false. The menu body is DropdownMenuContent, which gets the same state so item clicks
 * close it too. This code only reads the state or clears it.
 */
package app.main.ui;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import graphics.Colors;
import graphics.SolidColor;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import material.DropdownMenuKt;
import material.IconKt;
import material.ThemeLocals;

import icons.IconCache;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import androidx.compose.ui.graphics.vector.ImageVector;
import vector.ImageVectorBuilder;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class MoreMenuContent implements Function2 {
    /**
     * True shows the menu. It must hold a Boolean, because a null value fails the unboxing where
     * it is read.
     */
    public final MutableState $state;
    public final Function0 $onDelete;
    public final Function0 $onEdit;
    public final Function0 $onShare;

    public MoreMenuContent(Function0 onDelete, Function0 onEdit, Function0 onShare, MutableState state) {
        this.$state = state;
        this.$onDelete = onDelete;
        this.$onEdit = onEdit;
        this.$onShare = onShare;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Builds the "Filled.MoreVert" vector once and caches it.
            ImageVector moreVert = IconCache.moreVert;
            // Built on the first draw and reused from the static field on every later draw.
            if (moreVert == null) {
                ImageVectorBuilder builder = new ImageVectorBuilder("Filled.MoreVert", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                SolidColor fill = new SolidColor(Colors.BLACK);
                PathBuilder path = new PathBuilder();
                // Three circles of radius 2, centred at (12,6), (12,12) and (12,18). Each starts
                // at a point on its circle; one curve makes a quarter turn and three reflected
                // curves finish it. Example: the first starts at (12,8) and curves to (14,6), then
                // (12,4), (10,6) and back to (12,8).
                path.moveTo(12.0F, 8.0F);
                path.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                path.reflectiveCurveToRelative(-0.9F, -2.0F, -2.0F, -2.0F);
                path.reflectiveCurveToRelative(-2.0F, 0.9F, -2.0F, 2.0F);
                path.reflectiveCurveToRelative(0.9F, 2.0F, 2.0F, 2.0F);
                path.close();
                path.moveTo(12.0F, 10.0F);
                path.curveToRelative(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                path.reflectiveCurveToRelative(0.9F, 2.0F, 2.0F, 2.0F);
                path.reflectiveCurveToRelative(2.0F, -0.9F, 2.0F, -2.0F);
                path.reflectiveCurveToRelative(-0.9F, -2.0F, -2.0F, -2.0F);
                path.close();
                path.moveTo(12.0F, 16.0F);
                path.curveToRelative(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                path.reflectiveCurveToRelative(0.9F, 2.0F, 2.0F, 2.0F);
                path.reflectiveCurveToRelative(2.0F, -0.9F, 2.0F, -2.0F);
                path.reflectiveCurveToRelative(-0.9F, -2.0F, -2.0F, -2.0F);
                path.close();
                ImageVectorBuilder.addPath(builder, path.getNodes(), fill);
                moreVert = builder.build();
                IconCache.moreVert = moreVert;
            }
            // Tinted with onPrimaryContainer, the same theme colour AppScaffoldContent gives the
            // bar title.
            IconKt.Icon(moreVert, "More", null, ThemeLocals.onPrimaryContainer(composer, 0), composer, 48, 4);
            MutableState mutableState = this.$state;
            // The state is read during composition, so a change to it recomposes this content and
            // opens or closes the menu.
            boolean expanded = (Boolean) mutableState.getValue();
            composer.startReplaceGroup(5004770);
            Object rememberedDismiss = composer.rememberedValue();
            // No key is compared, so the first ToggleStateAction, bound to the state seen then,
            // stays for the life of this slot.
            if (rememberedDismiss == Composer.Companion.getEmpty()) {
                // Id 1 sets the state to false instead of flipping it, so repeated dismiss
                // requests keep the menu closed.
                rememberedDismiss = new ToggleStateAction(mutableState, 1);
                composer.updateRememberedValue(rememberedDismiss);
            }
            Function0 onDismissRequest = (Function0) rememberedDismiss;
            composer.endReplaceGroup();
            DropdownMenuKt.DropdownMenu(expanded, onDismissRequest, null, 0L, null, null, null, 0L, 0.0F, 0.0F,
                    ComposableLambdaKt.rememberComposableLambda(929177300, true, new DropdownMenuContent(this.$onDelete, this.$onEdit, this.$onShare, mutableState), composer, 0), composer, 48);
        }
        return Unit.INSTANCE;
    }
}
