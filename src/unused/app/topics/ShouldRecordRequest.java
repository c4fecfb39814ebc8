/*
 * Value object carrying one flag. Equality compares only that flag, and toString prints a fixed
 * SDK name before it.
 */
package app.topics;

public final class ShouldRecordRequest {

    public final boolean shouldRecordObservation;

    public ShouldRecordRequest(boolean shouldRecordObservation) {
        this.shouldRecordObservation = shouldRecordObservation;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity short-circuits first; otherwise anything that is not a ShouldRecordRequest,
        // null included, is unequal.
        if(this != obj) {
            if (obj instanceof ShouldRecordRequest) {
                ShouldRecordRequest other = (ShouldRecordRequest) obj;
                if (shouldRecordObservation == other.shouldRecordObservation) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so the two possible hashes
        // differ by 6.
        return Boolean.hashCode(this.shouldRecordObservation) + 1169068184;
    }

    @Override
    public String toString() {
        return "GetTopicsRequest: adsSdkName=com.google.android.gms.ads, shouldRecordObservation=" + this.shouldRecordObservation;
    }
}
