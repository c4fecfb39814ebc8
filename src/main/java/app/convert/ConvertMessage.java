/*
 * Carries a status, a request id and an optional message and output URI for one conversion
 * request, with value equality, hashing and a readable form over all four fields. The mask
 * argument lets callers drop the optional values, and the shorter constructors pass the masks that
 * leave them null.
 */
package app.convert;

import hashing.HashCodes;
import kotlin.jvm.internal.Intrinsics;
import strings.StringUtil;

// A message about a conversion request; bits 4 and 8 of the mask leave message and output URI null
public final class ConvertMessage {

    public final ConvertStatus type;
    public final long requestId;
    public final String message;
    public final String outputFileUri;

    public ConvertMessage(ConvertStatus type, long requestId, String message, String outputFileUri, int mask) {
        // Mask bit 4 discards the given message and bit 8 discards the output URI; for example,
        // mask 8 with the message "done" keeps the message and sets the URI to null.
        String msg = (mask & 4) != 0 ? null : message;
        String outUri = (mask & 8) != 0 ? null : outputFileUri;

        this.type = type;
        this.requestId = requestId;
        this.message = msg;
        this.outputFileUri = outUri;
    }

    /** The Kotlin callers' forms with the defaults: no message, no output URI. */
    public ConvertMessage(ConvertStatus type, long requestId) {
        // Mask 12 sets both bits 4 and 8, so both optional fields end up null.
        this(type, requestId, null, null, 12);
    }

    public ConvertMessage(ConvertStatus type, long requestId, String message) {
        this(type, requestId, message, null, 8);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ConvertMessage b)) return false;
        // The type is compared by reference.
        if (this.type != b.type) return false;
        if (this.requestId != b.requestId) return false;
        if (!Intrinsics.areEqual(this.message, b.message)) return false;
        if (!Intrinsics.areEqual(this.outputFileUri, b.outputFileUri)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.type.hashCode();
        result = HashCodes.hashLong(result * 31, 31, requestId);
        // A null message or output URI hashes as 0.
        result = (result + (this.message != null ? this.message.hashCode() : 0)) * 31;
        return result + (this.outputFileUri != null ? this.outputFileUri.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ConvertMessage(type=");
        sb.append(this.type);
        sb.append(", requestId=");
        sb.append(this.requestId);
        sb.append(", message=");
        sb.append(this.message);
        sb.append(", outputFileUri=");
        return StringUtil.appendAndBuild(sb, this.outputFileUri, ')');
    }
}
