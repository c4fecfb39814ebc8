package jp.quasatro.videocutter

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What the screens show, as a user sees them: the texts of the Compose roots and the views; clicks by label. */
class Screen {
    private val roots = mutableListOf<ViewRootForTest>()

    init {
        ViewRootForTest.onViewCreatedCallback = { roots.add(it) }
    }

    /**
     * Runs the main looper's tasks for one second of its clock. (An open popup polls its position
     * on every frame, so the looper is never idle then, and Robolectric's idle would not return.)
     */
    fun idle() {
        val looper = shadowOf(Looper.getMainLooper())
        val end = SystemClock.uptimeMillis() + 1000
        while (looper.nextScheduledTaskTime != Duration.ZERO && looper.nextScheduledTaskTime.toMillis() <= end) looper.runOneTask()
    }

    private fun nodes(window: View? = null): List<SemanticsNode> =
        roots.filter { it.view.isAttachedToWindow && (window == null || it.view.rootView == window) }
            .flatMap { all(it.semanticsOwner.rootSemanticsNode) }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun labels(node: SemanticsNode) =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    /** The texts and icon labels on the Compose screens (or those in [window]), top to bottom. */
    fun texts(window: View? = null): List<String> = nodes(window).flatMap { labels(it) }.distinct()

    fun click(label: String) {
        nodes().first { it.config.getOrNull(SemanticsActions.OnClick) != null && label in labels(it) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    companion object {
        /** The texts of a view tree's TextViews. */
        fun viewTexts(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { viewTexts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
