// The outlined steps of a data-class hashCode: each adds a field's hash to h and multiplies by m.
package hashing;

public final class HashCodes {
    private HashCodes() {
    }

    public static int hashInt(int value, int h, int m) {
        return (h + value) * m;
    }

    public static int hashLong(int h, int m, long value) {
        return (h + Long.hashCode(value)) * m;
    }

    public static int hashBoolean(int h, int m, boolean value) {
        return (h + Boolean.hashCode(value)) * m;
    }
}
