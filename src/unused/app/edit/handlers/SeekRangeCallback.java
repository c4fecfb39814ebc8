/*
 * Re-invokes RangeControlsKt.RangeSlider with the values captured at construction, passing
 * minValue, maxValue, stepValue, onMin and onMax in that order together with the given composer.
 */
package app.edit.handlers;

import app.ui.RangeControlsKt;

public final class SeekRangeCallback implements B7.e_2 {
    public final long maxValue;
    public final B7.e_2 onMax;
    public final B7.e_2 onMin;
    public final long minValue;
    public final int flags;
    public final long stepValue;

    public SeekRangeCallback(long minValue, long maxValue, long stepValue, B7.e_2 onMin, B7.e_2 onMax, int flags) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.stepValue = stepValue;
        this.onMin = onMin;
        this.onMax = onMax;
        this.flags = flags;
    }

    @Override
    public final Object h(Object composer, Object changed) {
        o7.o_2 unit = o7.o_2.a;
        ((Integer) changed).intValue();
        // The lowest bit of flags is always set before N.b_2.v is applied, so flags 4 becomes 5
        // and flags 5 stays 5.
        int updatedFlags = N.b_2.v(this.flags | 1);
        RangeControlsKt.RangeSlider(this.minValue, this.maxValue, this.stepValue, this.onMin, this.onMax, (N.o_2) composer, updatedFlags);
        return unit;
    }
}
