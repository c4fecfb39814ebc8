/*
 * Wraps a platform RenderNode as a drawing layer. Setters store a value in a field and push it to
 * the node, and most getters return that field, so they report the last value set rather than
 * reading the node; A and m read the node itself. K records drawing into the node. It points the
 * owner's canvas and the shared drawScope at the recording canvas, density, layout direction, size
 * and layer, runs block, then restores the previous values. Sizes pack width in the high 32 bits
 * and height in the low 32.
 */
package j0

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Outline
import android.os.Build
import android.view.DisplayListCanvas
import android.view.RenderNode
import app.canvas.A_2
import app.canvas.m_2
import app.canvas.n_2
import app.canvas.o_2
import java.util.concurrent.atomic.AtomicBoolean
import z0.s_2

class e_2(
    view: s_2,
    owner: n_2,
    drawScope: i0.b_2
) : d_2 {

    val owner: n_2
    val drawScope: i0.b_2
    val renderNode: RenderNode
    /**
     * Example: width 100 and height 50 are stored as (100 shl 32) or 50.
     */
    var size: Long = 0L
    var outlineSize: Long = 0L
    var compositingStrategy: Int = 0
    /**
     * Fixed at 3 and returned by G; because it is 3, the test in y reduces to value == 1.
     */
    val defaultCompositingStrategy = 3
    var matrix: Matrix? = null
    var alpha: Float = 1f
    var scaleX: Float = 1f
    var scaleY: Float = 1f
    var shadowElevation: Float = 0f
    var ambientShadowColor: Long = o_2.b
    var spotShadowColor: Long = ambientShadowColor
    var rotationZ: Float = 0f
    /**
     * Kept positive for t, while l sends the negated value to the node.
     */
    var cameraDistance: Float = 8f
    var clipToOutline: Boolean = false
    var clipToBounds: Boolean = false
    var clipEnabled: Boolean = false
    var hasOutline: Boolean = false
    var hasPivotCenter: Boolean = false

    override fun A(): Matrix {
        // One Matrix is allocated lazily and reused, so a caller holding an earlier result sees it
        // overwritten by the next call.
        val matrix = this.matrix ?: Matrix().also { this.matrix = it }
        renderNode.getMatrix(matrix)
        return matrix
    }

    override fun B(left: Int, top: Int, size: Long) {
        // Example: left 10, top 20 and size 100x50 set bounds 10, 20, 110, 70.
        renderNode.setLeftTopRightBottom(
            left,
            top,
            left + (size shr 32).toInt(),
            top + (size and 0xFFFFFFFFL).toInt()
        )
        // Stored size and pivot recentering are updated only when T0.k.a(this.size, size) is
        // false.
        if (!T0.k.a(this.size, size)) {
            if (hasPivotCenter) {
                // Dividing by 2f keeps the fraction; for example, width 101 puts the pivot at
                // 50.5.
                renderNode.setPivotX((size shr 32).toInt() / 2f)
                renderNode.setPivotY((size and 0xFFFFFFFFL).toInt() / 2f)
            }
            this.size = size
        }
    }

    override fun C(): Float {
        return 0f
    }

    override fun D(): Float {
        return shadowElevation
    }

    override fun E(): Float {
        return scaleY
    }

    override fun F(): Float {
        return rotationZ
    }

    override fun G(): Int {
        return defaultCompositingStrategy
    }

    override fun H(canvas: m_2) {
        // The native canvas must be a DisplayListCanvas, otherwise the cast throws.
        val nativeCanvas = g0.c_2.a(canvas)
        (nativeCanvas as DisplayListCanvas).drawRenderNode(renderNode)
    }

    override fun I(packedPivot: Long) {
        // An unspecified pivot means the center of the current size
        if ((packedPivot and 0x7fffffff7fffffffL) == 9205357640488583168L) {
            hasPivotCenter = true
            renderNode.setPivotX((size shr 32).toInt() / 2f)
            renderNode.setPivotY((size and 0xFFFFFFFFL).toInt() / 2f)
            return
        }
        // An explicit pivot stops later size changes from moving it.
        hasPivotCenter = false
        // The high 32 bits carry the float bits of x, and the low 32 bits carry those of y.
        renderNode.setPivotX(Float.fromBits((packedPivot shr 32).toInt()))
        renderNode.setPivotY(Float.fromBits((packedPivot and 0xFFFFFFFFL).toInt()))
    }

    override fun J(): Long {
        return ambientShadowColor
    }

    override fun K(
        density: T0.c_2,
        layoutDirection: T0.l,
        layer: b_2,
        block: E0.i_2
    ) {
        // The recording area takes the larger of layer size and outline size on each axis; for
        // example, 100x50 and 120x40 record at 120x50.
        val width = Math.max((size shr 32).toInt(), (outlineSize shr 32).toInt())
        val height = Math.max(
            (size and 0xFFFFFFFFL).toInt(),
            (outlineSize and 0xFFFFFFFFL).toInt()
        )
        // start is paired with end in the outer finally, so the node leaves recording even if
        // block throws.
        val canvas = renderNode.start(width, height)

        try {
            val androidCanvas = this.owner.a
            val originalCanvas = androidCanvas.a
            androidCanvas.a = canvas as Canvas

            val drawScope = this.drawScope
            val drawContext = drawScope.b
            val drawSize = U3.a_2.B(size)
            val drawParams = (drawContext.A as i0.b_2).a
            // The shared drawScope's current state is captured here so the inner finally can
            // restore it after block.
            val previousDensity = drawParams.a
            val previousLayoutDirection = drawParams.b
            val previousCanvas = drawContext.s()
            val previousSize = drawContext.B()
            val previousGraphicsLayer = drawContext.c as b_2?

            drawContext.M(density)
            drawContext.N(layoutDirection)
            drawContext.L(androidCanvas)
            drawContext.O(drawSize)
            drawContext.c = layer

            // k() before block and g() after it bracket the drawing on the owner's canvas; g()
            // runs in the finally even when block throws.
            androidCanvas.k()
            try {
                block.a(drawScope)
            } finally {
                androidCanvas.g()
                drawContext.M(previousDensity)
                drawContext.N(previousLayoutDirection)
                drawContext.L(previousCanvas)
                drawContext.O(previousSize)
                drawContext.c = previousGraphicsLayer
            }

            androidCanvas.a = originalCanvas
        } finally {
            renderNode.end(canvas)
        }
    }

    /**
     * Strategy 1 gets a hardware layer with overlapping rendering, 2 gets no layer and no
     * overlapping rendering, and every other value gets no layer with overlapping rendering.
     */
    fun applyCompositingStrategy(strategy: Int) {
        val renderNode = this.renderNode
        // Layer type 2 is a hardware layer, 0 is no layer
        when (strategy) {
            1 -> {
                renderNode.setLayerType(2)
                renderNode.setLayerPaint(null)
                renderNode.setHasOverlappingRendering(true)
            }

            2 -> {
                renderNode.setLayerType(0)
                renderNode.setLayerPaint(null)
                renderNode.setHasOverlappingRendering(false)
            }

            else -> {
                renderNode.setLayerType(0)
                renderNode.setLayerPaint(null)
                renderNode.setHasOverlappingRendering(true)
            }
        }
    }

    override fun a(): Float {
        return alpha
    }

    override fun b() {
        renderNode.setRotationX(0f)
    }

    override fun c(value: Float) {
        alpha = value
        renderNode.setAlpha(value)
    }

    override fun d() {
        renderNode.setTranslationY(0f)
    }

    fun updateClipping() {
        // Enabled with an outline clips to the outline, enabled without one clips to bounds, and
        // disabled clips to neither; only flags that changed are pushed to the node.
        val clipBounds = clipEnabled && !hasOutline
        val clipToOutline = clipEnabled && hasOutline

        if (clipBounds != this.clipToBounds) {
            this.clipToBounds = clipBounds
            renderNode.setClipToBounds(clipBounds)
        }
        if (clipToOutline != this.clipToOutline) {
            this.clipToOutline = clipToOutline
            renderNode.setClipToOutline(clipToOutline)
        }
    }

    override fun f(degrees: Float) {
        rotationZ = degrees
        renderNode.setRotation(degrees)
    }

    override fun g() {
        renderNode.setRotationY(0f)
    }

    override fun h(scaleX: Float) {
        this.scaleX = scaleX
        renderNode.setScaleX(scaleX)
    }

    override fun i() {
        j_2.a(renderNode)
    }

    override fun j() {
        renderNode.setTranslationX(0f)
    }

    override fun k(value: Float) {
        this.scaleY = value
        renderNode.setScaleY(value)
    }

    override fun l(distance: Float) {
        cameraDistance = distance
        renderNode.setCameraDistance(-distance)
    }

    override fun m(): Boolean {
        return renderNode.isValid()
    }

    override fun n(): Float {
        return scaleX
    }

    override fun o(elevation: Float) {
        shadowElevation = elevation
        renderNode.setElevation(elevation)
    }

    override fun p(): Float {
        return 0f
    }

    override fun q(): Long {
        return spotShadowColor
    }

    override fun r(color: Long) {
        // Below API 28 the color is dropped, and J keeps returning the previous value.
        if (Build.VERSION.SDK_INT >= 28) {
            ambientShadowColor = color
            k.c(renderNode, A_2.w(color))
        }
    }

    override fun s(outline: Outline?, outlineSize: Long) {
        this.outlineSize = outlineSize
        renderNode.setOutline(outline)
        // A null outline moves an enabled clip from outline to bounds.
        hasOutline = outline != null
        updateClipping()
    }

    override fun t(): Float {
        return cameraDistance
    }

    override fun u(): Float {
        return 0f
    }

    override fun v(clipEnabled: Boolean) {
        this.clipEnabled = clipEnabled
        updateClipping()
    }

    override fun w(): Int {
        return compositingStrategy
    }

    override fun x(): Float {
        return 0f
    }

    override fun y(value: Int) {
        compositingStrategy = value
        // Example: y(2) stores 2 and applies 2, while y(0) stores 0 and applies the default
        // branch; w returns the stored value either way.
        if (value == 1 || defaultCompositingStrategy != 3) {
            applyCompositingStrategy(1)
        } else {
            applyCompositingStrategy(value)
        }
    }

    override fun z(shadowColor: Long) {
        if (Build.VERSION.SDK_INT >= 28) {
            this.spotShadowColor = shadowColor
            k.d(renderNode, A_2.w(shadowColor))
        }
    }

    companion object {
        @JvmField
        val sFirstInstance = AtomicBoolean(true)
    }

    init {
        this.owner = owner
        this.drawScope = drawScope

        val nodeName = "Compose"
        val renderNode = RenderNode.create(nodeName, view)
        this.renderNode = renderNode
        this.size = 0L
        this.outlineSize = 0L

        // Only the first instance sets every property once with its current value
        if (sFirstInstance.getAndSet(false)) {
            // Each property is written back with its own current value, so the node keeps the
            // values it had, apart from the explicit zero bounds, false clipToBounds and layer
            // type 0.
            renderNode.setScaleX(renderNode.getScaleX())
            renderNode.setScaleY(renderNode.getScaleY())
            renderNode.setTranslationX(renderNode.getTranslationX())
            renderNode.setTranslationY(renderNode.getTranslationY())
            renderNode.setElevation(renderNode.getElevation())
            renderNode.setRotation(renderNode.getRotation())
            renderNode.setRotationX(renderNode.getRotationX())
            renderNode.setRotationY(renderNode.getRotationY())
            renderNode.setCameraDistance(renderNode.getCameraDistance())
            renderNode.setPivotX(renderNode.getPivotX())
            renderNode.setPivotY(renderNode.getPivotY())
            renderNode.setClipToOutline(renderNode.getClipToOutline())
            renderNode.setClipToBounds(false) // see renderNode.setClipToBounds in latter part of the constructor
            renderNode.setAlpha(renderNode.getAlpha())
            renderNode.isValid()
            renderNode.setLeftTopRightBottom(0, 0, 0, 0)
            renderNode.offsetLeftAndRight(0)
            renderNode.offsetTopAndBottom(0)
            if (Build.VERSION.SDK_INT >= 28) {
                k.c(renderNode, k.a(renderNode))
                k.d(renderNode, k.b(renderNode))
            }
            j_2.a(renderNode)
            renderNode.setLayerType(0)
            renderNode.setHasOverlappingRendering(renderNode.hasOverlappingRendering())
        }

        // Every instance, first or not, ends with clipToBounds false and strategy 0, matching the
        // field defaults for clipToBounds and compositingStrategy.
        renderNode.setClipToBounds(false)
        applyCompositingStrategy(0)

        compositingStrategy = 0
    }
}
