// The invented name hashing.HashCodes holds the shrinker's outlined steps of a data-class hashCode,
// the same steps as j.x_2: each adds a field's hash to h and multiplies by m.
package hashing;

public final class HashCodes {
    private HashCodes() {
    }

    public static int hashInt(int value, int h, int m) {
        return j.x_2.c(value, h, m);
    }

    public static int hashLong(int h, int m, long value) {
        return j.x_2.d(h, m, value);
    }
}
