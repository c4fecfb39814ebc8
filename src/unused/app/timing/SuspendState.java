/*
 * Holds a suspended computation's locals and resume label for body. Resuming through o stores the
 * result in input, sets the sign bit of label, and calls body.b with this object as its last
 * argument and null for all others.
 */
package app.timing;

import com.google.android.gms.internal.ads.X2_2;

public final class SuspendState extends u7.c_2 {

    // Locals kept across suspension points.
    public Object spilledObject0;
    public Object spilledObject1;
    public Object spilledObject2;
    public Object spilledObject3;
    public Object spilledObject4;
    public Object spilledObject5;
    public Object spilledObject6;
    public Object spilledObject7;
    public Object spilledObject8;
    public SampleIndexRange spilledRange;
    public double spilledDouble0;
    public double spilledDouble1;
    public long spilledLong0;
    public long spilledLong1;
    public long spilledLong2;
    public Object input;
    public int label;
    public final X2_2 body;

    public SuspendState(X2_2 body, u7.c_2 completion) {
        super(completion);
        this.body = body;
    }

    @Override
    public Object o(Object result) {
        this.input = result;
        this.label |= Integer.MIN_VALUE;
        return body.b(null, null, null, null, null, null, this);
    }
}
