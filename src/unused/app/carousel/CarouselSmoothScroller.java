/*
 * Smooth scroller whose behaviour is picked by scrollKind. Kind 0 casts carousel to
 * CarouselLayoutManager and answers b, c and f with 0 or null. Kind 1 casts it to v_2, replaces d
 * with 100 / densityDpi, caps e at 100, and fills the action in h from distances the v_2 computes.
 * Any method a kind does not override defers to t_2.
 */
package app.carousel;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.google.android.material.carousel.CarouselLayoutManager;

import q3.Q_2;
import q3.t_2;
import q3.v_2;

public final class CarouselSmoothScroller extends t_2 {

    public final int scrollKind;
    /**
     * Its type depends on scrollKind; a value of the wrong type fails with ClassCastException in
     * the branches that cast it.
     */
    public final Object carousel;

    public CarouselSmoothScroller(int scrollKind, Context context, Object carousel) {
        super(context);
        this.scrollKind = scrollKind;
        this.carousel = carousel;
    }

    @Override
    public int b(View view, int viewEnd) {
        switch (this.scrollKind) {
            case 0: {
                CarouselLayoutManager layoutManager = (CarouselLayoutManager) this.carousel;
                return 0;
            }
            default:
                return super.b(view, viewEnd);
        }
    }

    @Override
    public int c(View view, int viewStart) {
        switch (this.scrollKind) {
            case 0: {
                CarouselLayoutManager layoutManager = (CarouselLayoutManager) this.carousel;
                return 0;
            }
            default:
                return super.c(view, viewStart);
        }
    }

    @Override
    public float d(DisplayMetrics displayMetrics) {
        switch (this.scrollKind) {
            case 1: {
                // For example, densityDpi 400 gives 0.25 and 160 gives 0.625.
                return 100.0f / displayMetrics.densityDpi;
            }
            default:
                return super.d(displayMetrics);
        }
    }

    @Override
    public int e(int dx) {
        switch (this.scrollKind) {
            case 1: {
                return Math.min(100, super.e(dx));
            }
            default:
                return super.e(dx);
        }
    }

    @Override
    public PointF f(int targetItem) {
        switch (this.scrollKind) {
            case 0: {
                CarouselLayoutManager layoutManager = (CarouselLayoutManager) this.carousel;
                return null;
            }
            default:
                return super.f(targetItem);
        }
    }

    @Override
    public void h(View targetView, Q_2 action) {
        switch (this.scrollKind) {
            case 1: {
                v_2 snapHelper = (v_2) this.carousel;
                // The first two entries are used as the x and y offsets to the target view.
                int[] distances = snapHelper.a(snapHelper.a.getLayoutManager(), targetView);
                int dx = distances[0];
                int dy = distances[1];
                // The larger absolute offset goes through e, capped at 100, then is divided by
                // 0.3356 and rounded up. For example, if e returns 100 the duration is
                // ceil(297.97) = 298.
                int duration = (int) Math.ceil(e(Math.max(Math.abs(dx), Math.abs(dy))) / 0.3356);
                // A zero duration leaves the action untouched.
                if (duration > 0) {
                    DecelerateInterpolator decelerateInterpolator = this.j;
                    action.a = dx;
                    action.b = dy;
                    action.c = duration;
                    action.e = decelerateInterpolator;
                    action.f = true;
                }
                return;
            }
            default:
                super.h(targetView, action);
                return;
        }
    }
}
