/*
 * Derives fling values from a velocity. friction and decelerationRate start at 0 and must be set
 * before either method is used.
 */
package app.carousel;

import v.g_2;
import v.h;

public final class FlingCalculator {

    public float friction;
    public float decelerationRate;

    public FlingCalculator() {
    }

    public FlingCalculator(int i) {
    }

    public double computeDeceleration(float velocity) {
        float[] generatedTargetPositionsData = v.b_2.a;
        return Math.log((double) (Math.abs(velocity) * 0.35f) / (this.friction * this.decelerationRate));
    }

    public g_2 computeFling(float velocity) {
        double decelMinusOne = computeDeceleration(velocity);
        double d = h.a;
        double exponent = d / (d - 1.0d);
        double exponent2 = decelMinusOne / (d - 1.0d);
        // For example, velocity 1000 with friction × decelerationRate = 350 gives ln(350 / 350) =
        // 0, so the float is 350 and the long is 1000, whatever h.a is.
        return new g_2(velocity, (float) (Math.exp(decelMinusOne * exponent) * (this.friction * this.decelerationRate)), (long) (Math.exp(exponent2) * 1000.0d));
    }
}
