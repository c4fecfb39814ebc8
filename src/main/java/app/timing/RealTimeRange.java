/*
 * Immutable pair of start and end times in seconds with value equality; the constructor does not
 * check that start precedes end.
 */
package app.timing;

/**
 * 時刻範囲を扱う。
 * どの秒数から、どの秒の終わりかを扱う。
 */
final public class RealTimeRange {
    
    public final double startTime;
    public final double endTime;



    /**
     * コンストラクタ
     * @param startTime 開始時刻
     * @param endTime   終了時刻
     */
    public RealTimeRange(double startTime, double endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public final double getEndTime() {
        return this.endTime;
    }

    public final double getStartTime() {
        return this.startTime;
    }

    @Override public String toString() {
        return "RealTimeRange(startTime=" + startTime + ", endTime=" + endTime + ')';
    }

    @Override public int hashCode() {
        int hashCode = Double.hashCode(startTime);
        return Double.hashCode(endTime) + hashCode * 31;
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RealTimeRange)) return false;
        RealTimeRange that = (RealTimeRange) other;
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, matching
        // Double.hashCode so equal ranges share a hash.
        if (Double.compare(startTime, that.startTime) != 0) return false;
        if (Double.compare(endTime, that.endTime) != 0) return false;
        return true;
    }
}
