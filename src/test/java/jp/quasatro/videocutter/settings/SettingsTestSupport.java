/*
 * Static helpers for the settings tests. waitFor runs the main looper until a condition holds,
 * logged searches the captured log, and texts and click read and act on a Compose view's semantics
 * tree. root takes the semantics root from the view's first child, collect gathers texts
 * depth-first, and find uses collect to match a clickable node by its whole text.
 */
package jp.quasatro.videocutter.settings;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** Waiting for the app's coroutines, and reading and clicking a Compose screen by its texts. */
final class SettingsTestSupport {

    private SettingsTestSupport() {
    }

    /** Runs the main looper until done (the IO dispatcher works on its own threads meanwhile). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // A 10 s deadline on the wall clock. The condition is checked before each idle, so one
        // that is already true returns at once.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Matches a substring of any captured message, so a line such as "queryPurchases:
            // false" also matches longer lines that contain it.
            if (item.msg != null && item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** All texts on a Compose screen, joined by newlines. */
    static String texts(View composeView) {
        StringBuilder out = new StringBuilder();
        collect(root(composeView), out);
        return out.toString();
    }

    /** Clicks the clickable element whose (merged) text is the given one. */
    static void click(View composeView, String text) {
        SemanticsNode node = find(root(composeView), text);
        if (node == null) {
            throw new AssertionError("no clickable \"" + text + "\" in " + texts(composeView));
        }
        // find only returns nodes that have OnClick, so the action is present here.
        AccessibilityAction<kotlin.jvm.functions.Function0<Boolean>> onClick =
                node.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getOnClick(), () -> null);
        onClick.getAction().invoke();
    }

    private static SemanticsNode root(View composeView) {
        // Takes the Compose root to be the view's first child; any other layout fails with a cast
        // error.
        return ((ViewRootForTest) ((ViewGroup) composeView).getChildAt(0)).getSemanticsOwner().getRootSemanticsNode();
    }

    private static void collect(SemanticsNode node, StringBuilder out) {
        // Each text ends with a newline, and texts come out in pre-order, a node's own texts
        // before its children's.
        List<AnnotatedString> text = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (text != null) {
            for (AnnotatedString line : text) {
                out.append(line.getText()).append('\n');
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            collect(child, out);
        }
    }

    private static SemanticsNode find(SemanticsNode node, String text) {
        // Only clickable nodes are compared, using all their descendants' texts, trimmed, so a
        // button whose label sits in a child node still matches.
        if (node.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getOnClick(), () -> null) != null) {
            StringBuilder own = new StringBuilder();
            collect(node, own);
            if (own.toString().trim().equals(text)) {
                return node;
            }
        }
        // Searches depth-first and returns the first match, so a matching outer clickable wins
        // over the nodes inside it.
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
