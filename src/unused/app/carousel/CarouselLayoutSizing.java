/*
 * Supplies five int bounds for a CarouselLayoutManager as an Op. sizingKind chooses between two
 * sets of formulas built from the manager's fields o and n and its methods D, E, F, G and D0.
 */
package app.carousel;

import com.google.android.gms.internal.ads.Op;
import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselLayoutSizing extends Op {

    public final CarouselLayoutManager layoutManager;

    public final int sizingKind;

    public CarouselLayoutSizing(CarouselLayoutManager layoutManager, int sizingKind) {
        // Kind 1 passes 0 to the superclass and every other kind passes 1, with 4 in both cases.
        super(sizingKind == 1 ? 0 : 1, 4);
        this.sizingKind = sizingKind;
        this.layoutManager = layoutManager;
    }

    @Override
    public final int c() {
        switch (this.sizingKind) {
            case 0: {
                // Kind 0 returns o unchanged, while other kinds subtract D(). Together with d()
                // and e(), kind 0 spans E() to n - F() and other kinds span 0 to n.
                return this.layoutManager.o;
            }
            default: {
                CarouselLayoutManager layoutManager = this.layoutManager;
                return layoutManager.o - layoutManager.D();
            }
        }
    }

    @Override
    public final int d() {
        switch (this.sizingKind) {
            case 0: {
                return this.layoutManager.E();
            }
            default: {
                return 0;
            }
        }
    }

    @Override
    public final int e() {
        switch (this.sizingKind) {
            case 0: {
                CarouselLayoutManager layoutManager = this.layoutManager;
                return layoutManager.n - layoutManager.F();
            }
            default: {
                return this.layoutManager.n;
            }
        }
    }

    @Override
    public final int h() {
        switch (this.sizingKind) {
            case 0: {
                return 0;
            }
            default: {
                CarouselLayoutManager layoutManager = this.layoutManager;
                // Non-zero only when D0() is true, and then equal to n.
                return layoutManager.D0() ? layoutManager.n : 0;
            }
        }
    }

    @Override
    public final int i() {
        switch (this.sizingKind) {
            case 0: {
                return 0;
            }
            default: {
                return this.layoutManager.G();
            }
        }
    }
}
