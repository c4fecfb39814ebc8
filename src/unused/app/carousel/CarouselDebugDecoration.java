/*
 * Item decoration that draws one line per entry of items over a RecyclerView managed by a
 * CarouselLayoutManager. Both line ends come from the manager's q object, and the result of C0()
 * chooses between a line along x = 0 and one along y = 0.
 */
package app.carousel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import q3.E_2;

public final class CarouselDebugDecoration extends E_2 {
    public final Paint linePaint;
    public final List items;

    public CarouselDebugDecoration() {
        Paint paint = new Paint();
        this.linePaint = paint;
        this.items = Collections.unmodifiableList(new ArrayList());
        // This width is only a default; every draw replaces it with the dimension resource read in
        // c.
        paint.setStrokeWidth(5.0f);
        paint.setColor(-65281);
    }

    @Override
    public final void c(Canvas canvas, RecyclerView parent) {
        Paint paint = this.linePaint;
        // dimension resource holding the debug line width
        paint.setStrokeWidth(parent.getResources().getDimension(2131165467));
        Iterator iterator = this.items.iterator();
        while (iterator.hasNext()) {
            DebugLineItem item = (DebugLineItem) iterator.next();
            item.getClass();
            ThreadLocal threadLocal = m1.a_2.a;
            // Blends -16776961 into -65281 channel by channel with weight 0.0f, so every channel,
            // alpha included, comes wholly from -65281.
            paint.setColor(Color.argb((int) ((Color.alpha(-16776961) * 0.0f) + ((1.0f - 0.0f) * Color.alpha(-65281))), (int) ((Color.red(-16776961) * 0.0f) + ((1.0f - 0.0f) * Color.red(-65281))), (int) ((Color.green(-16776961) * 0.0f) + ((1.0f - 0.0f) * Color.green(-65281))), (int) ((Color.blue(-16776961) * 0.0f) + ((1.0f - 0.0f) * Color.blue(-65281)))));
            // The layout manager is cast on each use, so a parent with any other manager throws
            // ClassCastException.
            if (((CarouselLayoutManager) parent.getLayoutManager()).C0()) {
                canvas.drawLine(0.0f, ((CarouselLayoutManager) parent.getLayoutManager()).q.i(), 0.0f, ((CarouselLayoutManager) parent.getLayoutManager()).q.c(), paint);
            } else {
                canvas.drawLine(((CarouselLayoutManager) parent.getLayoutManager()).q.d(), 0.0f, ((CarouselLayoutManager) parent.getLayoutManager()).q.e(), 0.0f, paint);
            }
        }
    }
}
