// The compiled-form name j.x_2 holds the shrinker's outlined steps of a data-class hashCode (no
// library class stands behind it): each adds a field's hash to h and multiplies by m.
package j;

public final class x_2 {
    private x_2() {
    }

    public static int c(int value, int h, int m) {
        return (h + value) * m;
    }

    public static int d(int h, int m, long value) {
        return (h + Long.hashCode(value)) * m;
    }

    public static int e(int h, int m, boolean value) {
        return (h + Boolean.hashCode(value)) * m;
    }
}
