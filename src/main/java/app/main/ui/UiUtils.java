/*
 * Static composables for the main screen, plus one dialog helper. MainScaffold remembers a
 * SnackbarHostState and fills the scaffold with a bar, a snackbar host and MainScaffoldBody, which
 * calls back into SettingsEntry. SettingsEntry lays out the logo, the instruction and the
 * select-video button, and calls AdMobBanner when its purchased flag is set. MainDialogs keeps a
 * remembered visibility state that an icon button and its menu content share. Each composable
 * opens a restart group, folds its parameter comparisons into the changed flags, skips when those
 * flags allow, and registers an object that calls it again.
 */
package app.main.ui;

import androidx.appcompat.app.AlertDialog;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;

import app.billing.ThemedContent;
import app.convert.ConvertViewFactory;
import app.edit.handlers.IndexedComposableLambda;
import app.edit.handlers.IndexedRestartLambda;
import app.main.ui.AppScaffoldContent;
import app.main.ui.ComposableLambdas;
import app.main.ui.ContentPanel;
import app.main.ui.MainScaffoldBody;
import app.main.ui.MainScaffoldRestart;
import app.main.ui.MoreMenuContent;
import app.main.ui.ToggleStateAction;
import jp.quasatro.videocutter.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import material.ScaffoldKt;
import material.TextKt;
import material.ThemeLocals;

import ui.Modifiers;

public abstract class UiUtils {
    /**
     * Gives any AlertDialog.Builder the launcher icon and the app name as its title; the message
     * and buttons are left to the caller.
     */
    public static void configureDialogBuilder(AlertDialog.Builder builder) {
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle(R.string.app_name);
    }
    public static final void AdMobBanner(
            Function1 setupAdMob,
            Composer composer,
            int changed) {
        int i;
        // Each composable here uses its own fixed group key, which lets the composer match this
        // call's slots between compositions.
        composer.startRestartGroup(-1441616414);
        // A caller that already knows the callback's state sets bits 1-2 itself. SettingsEntry
        // passes (i >> 6) & 14, so an unchanged setupAdMob arrives as 2 and no comparison is made
        // here.
        if ((changed & 6) == 0) {
            i = changed | (composer.changedInstance(setupAdMob) ? 4 : 2);
        } else {
            i = changed;
        }
        // (i & 3) == 2 means bit 0 is clear and bit 1 is set. Only then may the composer skip the
        // body.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The box gets the fixed height of 250, while the AndroidView inside it receives only
            // the full-width modifier.
            Modifier fillModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
            Modifier sizedModifier = Modifiers.height(fillModifier, 250);
            // The lambda reads i from the enclosing call, so the factory decision below depends on
            // the flags computed for this composition.
            Function3 content = (boxScope, boxComposer, boxChanged) -> {
                Composer c = (Composer) boxComposer;
                c.startReplaceGroup(5004770);
                // The view factory is rebuilt only when setupAdMob's slot reads 4 or nothing is cached
                // yet. An unchanged callback therefore reuses the same factory across recompositions.
                boolean invalid = (i & 14) == 4;
                Object cached = c.rememberedValue();
                if (invalid || cached == Composer.Companion.getEmpty()) {
                    // AndroidView uses this object as its view factory, and setupAdMob reaches the
                    // view only through it.
                    cached = new ConvertViewFactory(setupAdMob, 3);
                    c.updateRememberedValue(cached);
                }
                Function1 viewFactory = (Function1) cached;

                c.endReplaceGroup();
                AndroidView_androidKt.AndroidView(viewFactory, fillModifier, null, c, 48, 4);
                return Unit.INSTANCE;
            };
            BoxKt.Box(sizedModifier, null, false, content, composer, 6, 6);
        }

        // When the composer returns a scope, recomposition runs AdMobBanner again through
        // IndexedRestartLambda, using the original changed value ORed with 1.
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new IndexedRestartLambda(setupAdMob, changed, 1));
        }
    }

    public static final void SettingsEntry(
            final Function0 showAppSettings,
            final Function1 setupAdMob,
            final boolean purchased,
            Composer composer,
            final int changed) {
        composer.startRestartGroup(-1312715037);
        // Parameters begin at the second slot (16/32), leaving bits 1-3 to the caller. 1170 is 2 +
        // 16 + 128 + 1024.
        int i = changed | (composer.changedInstance(showAppSettings) ? 32 : 16) | (composer.changedInstance(setupAdMob) ? 256 : 128)
                | (composer.changed(purchased) ? 2048 : 1024);
        // Skipping needs bit 1 from the incoming value plus the unchanged bit of every parameter,
        // with bit 0 clear. For example, a changed showAppSettings sets 32 instead of 16, the test
        // fails and the body runs.
        if ((i & 1171) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier modifier = Modifier.Companion;
            // Three weight-1 spacers split the spare height equally: one above the logo, one
            // between the logo and the text, and one between the text and the button. With fill
            // set to true, each spacer takes its whole share.
            SpacerKt.Spacer(ColumnScopeInstance.INSTANCE.weight(modifier, 1.0F, true), composer, 0);
            // The logo spans the full width at a fixed height of 128.
            Modifier sizedModifier = Modifiers.height(SizeKt.fillMaxWidth(modifier, 1.0F), 128);
            ImageKt.Image(
                    PainterResources_androidKt.painterResource(R.mipmap.ic_launcher_round, composer, 6),
                    null, sizedModifier,
                    null, null,
                    0.0f, null,
                    composer, 432, 120);
            SpacerKt.Spacer(ColumnScopeInstance.INSTANCE.weight(modifier, 1.0F, true), composer, 0);

            String text = StringResources_androidKt.stringResource(R.string.main_instruction, composer, 0);
            // The text uses the bodyMedium style from the Material theme and the onBackground
            // colour from the app's theme locals, and it is centred in the column.
            TextStyle style = MaterialTheme.INSTANCE.getTypography(composer, 6).getBodyMedium();
            long color = ThemeLocals.onBackground(composer, 0);
            Alignment.Horizontal alignment = Alignment.Companion.getCenterHorizontally();
            TextKt.Text(text, ColumnScopeInstance.INSTANCE.align(modifier, alignment), color, 0L, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 4088);
            SpacerKt.Spacer(ColumnScopeInstance.INSTANCE.weight(modifier, 1.0F, true), composer, 0);

            Modifier alignElement = ColumnScopeInstance.INSTANCE.align(modifier, alignment);
            // The same 16 serves both as the padding around the button and as the height of the
            // spacer below it.
            float padding = 16;
            // i >> 3 & 14 moves showAppSettings' slot (16/32) down to the first slot (2/4).
            ScaffoldKt.FloatingActionButton(showAppSettings, Modifiers.padding(alignElement, padding),
                    (Function2) ComposableLambdas.SELECT_VIDEO_ICON, composer, i >> 3 & 14 | 384);
            SpacerKt.Spacer(Modifiers.height(modifier, padding), composer, 0);

            // The banner is composed only when purchased is true.
            if (purchased) {
                // (i >> 6) & 14 moves setupAdMob's slot down to the first one. A changed callback
                // sets 256, which becomes 4 for AdMobBanner.
                AdMobBanner(setupAdMob, composer, (i >> 6) & 14);
            }
        }

        // Recomposition calls SettingsEntry again through ContentPanel with the same three
        // arguments and the original changed value, not the computed i.
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ContentPanel(showAppSettings, setupAdMob, purchased, changed));
        }
    }

    public static final void MainDialogs(
            final Function0 showBriefHelp,
            final Function0 showLegalese,
            final Function0 showPrivacyPolicy,
            Composer composer,
            final int changed) {
        composer.startRestartGroup(-1227843050);
        // Each callback sets one slot, 4/2, 32/16 or 256/128, depending on whether it changed.
        int i = (composer.changedInstance(showBriefHelp) ? 4 : 2) | changed | (composer.changedInstance(showLegalese) ? 32 : 16)
                | (composer.changedInstance(showPrivacyPolicy) ? 256 : 128);
        // 147 is 1 + 2 + 16 + 128 and 146 drops the 1, so skipping needs all three callbacks
        // unchanged with bit 0 clear. For example, an incoming 0 with all three unchanged gives
        // 146, and the body may skip.
        if ((i & 147) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Two replace groups with separate keys keep the state and the action in separate
            // remembered slots.
            composer.startReplaceGroup(1849434622);
            Object cached = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The visibility state starts as false and is created only on first composition, so it
            // survives recomposition.
            if (cached == empty) {
                cached = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(cached);
            }

            MutableState visibleState = (MutableState) cached;
            composer.endReplaceGroup();

            composer.startReplaceGroup(5004770);
            Object cached2 = composer.rememberedValue();
            // The toggle action is built once around that same cached state object.
            if (cached2 == empty) {
                cached2 = new ToggleStateAction(visibleState, 0);
                composer.updateRememberedValue(cached2);
            }

            // This is passed below as the IconButton's first argument, so a click runs the
            // remembered action on visibleState.
            Function0 dismissRequest = (Function0) cached2;
            composer.endReplaceGroup();

            // MoreMenuContent receives the three callbacks and the same visibleState, so the menu
            // it composes and the button's action work on one state object; the fixed key keeps
            // that content lambda remembered.
            IconButtonKt.IconButton(dismissRequest, null, false, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(707001881, true, new MoreMenuContent(showBriefHelp, showLegalese, showPrivacyPolicy, visibleState), composer, 54),
                    composer, 196614, 30);
        }

        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // ThemedContent runs MainDialogs again with the same three callbacks and the original
            // changed value.
            endRestartGroup.updateScope((Function2) new ThemedContent(showBriefHelp, showLegalese, showPrivacyPolicy, changed));
        }
    }

    public static final void MainScaffold(
            final Function0 onFabClick,
            final Function0 onSettingsClick,
            final Function0 onAboutClick,
            final Function0 onTutorialClick,
            final Function1 setupAdMob,
            final boolean purchased,
            Composer composer,
            final int changed) {
        // These checks throw before composition starts if any callback is null; purchased is a
        // primitive and needs no check.
        Intrinsics.checkNotNullParameter(onFabClick, "onFabClick");
        Intrinsics.checkNotNullParameter(onSettingsClick, "onSettingsClick");
        Intrinsics.checkNotNullParameter(onAboutClick, "onAboutClick");
        Intrinsics.checkNotNullParameter(onTutorialClick, "onTutorialClick");
        Intrinsics.checkNotNullParameter(setupAdMob, "setupAdMob");
        composer.startRestartGroup(2086355480);
        // The slots set here are onFabClick 4/2, onSettingsClick 32/16, onAboutClick 256/128,
        // setupAdMob 16384/8192 and purchased 131072/65536; the 1024/2048 slot between them gets
        // no comparison in this method.
        int i = changed | (composer.changedInstance(onFabClick) ? 4 : 2) | (composer.changedInstance(onSettingsClick) ? 32 : 16)
                | (!composer.changedInstance(onAboutClick) ? 128 : 256) | (composer.changedInstance(setupAdMob) ? 16384 : 8192)
                | (composer.changed(purchased) ? 131072 : 65536);
        // 74898 is 2 + 16 + 128 + 1024 + 8192 + 65536 with bit 0 clear. The body is skipped only
        // when every one of those bits is present and the composer is skipping.
        if ((i & 74899) == 74898 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceGroup(1849434622);
            Object cached = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The snackbar host state is created once and kept in the composition, so its state is
            // not reset on recomposition.
            if (cached == empty) {
                cached = new SnackbarHostState();
                composer.updateRememberedValue(cached);
            }

            SnackbarHostState snackbarHostState = (SnackbarHostState) cached;
            composer.endReplaceGroup();

            // Three remembered lambdas with fixed keys fill the slots: AppScaffoldContent with the
            // settings, tutorial and about callbacks, IndexedComposableLambda kind 1 with the
            // snackbar state, and MainScaffoldBody with the FAB callback, setupAdMob and
            // purchased.
            ScaffoldKt.Scaffold(null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1916091436, true, new AppScaffoldContent(onSettingsClick, onTutorialClick, onAboutClick), composer, 54),
                    null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(1838446354, true, new IndexedComposableLambda(1, snackbarHostState), composer, 54),
                    null, 0, 0L, 0L, null,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(1241665769, true, new MainScaffoldBody(onFabClick, setupAdMob, purchased), composer, 54),
                    composer, 805309488, 501);
        }

        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // Recomposition of this scope calls MainScaffold again through MainScaffoldRestart
            // with the same five callbacks and purchased.
            endRestartGroup.updateScope(new MainScaffoldRestart(onFabClick, onSettingsClick, onAboutClick, onTutorialClick, setupAdMob, purchased, changed));
        }
    }

}
