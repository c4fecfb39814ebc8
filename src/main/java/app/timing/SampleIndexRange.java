/*
 * Mutable start and end sample indices with value-based equality and hashing.
 */
package app.timing;

/**
 * サンプルのインデックス範囲（開始・終了）を表す。
 */
public final class SampleIndexRange {


    public long start;
    public long end;

    public final void setEnd(long end) {
        this.end = end;
    }

    @Override public String toString() {
        return "SampleIndexRange(start=" + start + ", end=" + end + ')';
    }

    /**
     * The hash reads both public mutable fields, so changing start or end while an instance is a
     * hash set element or map key breaks lookup.
     */
    @Override public int hashCode() {
        int hashCode = Long.hashCode(start);
        return Long.hashCode(end) + hashCode * 31;
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SampleIndexRange)) return false;
        SampleIndexRange that = (SampleIndexRange) other;
        if (start != that.start) return false;
        if (end != that.end) return false;
        return true;
    }
}
