/*
 * Re-invokes RangeControlsKt.SeekBar with the values captured at construction, passing minValue,
 * maxValue, onMin, onMax and range in that order together with the given composer.
 */
package app.edit.handlers;

import app.ui.RangeControlsKt;

public final class RangeChangeCallback implements B7.e_2 {
    public final long maxValue;
    public final B7.c_2 onMax;
    public final B7.c_2 onMin;
    public final long minValue;
    public final Z.o_2 range;
    public final int flags;

    public RangeChangeCallback(long minValue, long maxValue, B7.c_2 onMin, B7.c_2 onMax, Z.o_2 range, int flags) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.onMin = onMin;
        this.onMax = onMax;
        this.range = range;
        this.flags = flags;
    }

    @Override
    public final Object h(Object composer, Object changed) {
        o7.o_2 unit = o7.o_2.a;
        ((Integer) changed).getClass();
        // The lowest bit of flags is always set before N.b_2.v is applied; flags 6 becomes 7.
        int updatedFlags = N.b_2.v(this.flags | 1);
        RangeControlsKt.SeekBar(this.minValue, this.maxValue, this.onMin, this.onMax, this.range, (N.o_2) composer, updatedFlags);
        return unit;
    }
}
