/*
 * Holds one conversion request: a fixed id, source URI and start and end times, plus a mutable
 * output URI, status, progress text and debug message that can change as the conversion runs. It
 * travels between components as a Parcelable, written here and read back by ConvertDataCreator in
 * the same field order. Equality, hashing and the string form all cover all eight fields.
 */
package app.convert;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import hashing.HashCodes;
import kotlin.jvm.internal.Intrinsics;
import strings.StringUtil;

/**
 * A conversion request with its trim range, output and progress.
 */
public final class ConvertData implements Parcelable {

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final ConvertDataCreator CREATOR = new ConvertDataCreator();

    public final long requestId;

    public final Uri targetUri;

    public final long startMs;

    public final long endMs;

    /**
     * Only this URI may come back as null from a parcel; the creator turns null progress and debug
     * strings into empty ones.
     */
    public String outputFileUri;

    public int status;

    public String progressText;

    public String debugMessage;

    public ConvertData(long requestId, Uri targetUri, long startMs, long endMs, String outputFileUri, int status, String progressText, String debugMessage) {
        this.requestId = requestId;
        this.targetUri = targetUri;
        this.startMs = startMs;
        this.endMs = endMs;
        this.outputFileUri = outputFileUri;
        this.status = status;
        this.progressText = progressText;
        this.debugMessage = debugMessage;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ConvertData f)) return false;
        // Fields are compared in declaration order, and Intrinsics.areEqual treats two nulls as
        // equal.
        if (this.requestId != f.requestId) return false;
        if (!Intrinsics.areEqual(this.targetUri, f.targetUri)) return false;
        if (this.startMs != f.startMs) return false;
        if (this.endMs != f.endMs) return false;
        if (!Intrinsics.areEqual(this.outputFileUri, f.outputFileUri)) return false;
        if (this.status != f.status) return false;
        if (!Intrinsics.areEqual(this.progressText, f.progressText)) return false;
        if (!Intrinsics.areEqual(this.debugMessage, f.debugMessage)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The hash starts from requestId times 31 and folds each remaining field in declaration
        // order through the hashing helpers, with a null output URI counting as 0.
        int result = Long.hashCode(this.requestId) * 31;
        result = HashCodes.hashLong(HashCodes.hashLong((this.targetUri.hashCode() + result) * 31, 31, this.startMs), 31, this.endMs);
        result = (result + (this.outputFileUri == null ? 0 : this.outputFileUri.hashCode())) * 31;
        result = StringUtil.hashString(HashCodes.hashInt(this.status, result, 31), 31, this.progressText);
        return this.debugMessage.hashCode() + result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ConvertData(requestId=");
        sb.append(this.requestId);
        sb.append(", targetUri=");
        sb.append(this.targetUri);
        sb.append(", startMs=");
        sb.append(this.startMs);
        sb.append(", endMs=");
        sb.append(this.endMs);
        sb.append(", outputFileUri=");
        sb.append(this.outputFileUri);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(", progressText=");
        sb.append(this.progressText);
        sb.append(", debugMessage=");
        return StringUtil.appendAndBuild(sb, this.debugMessage, ')');
    }

    /**
     * Parcelable implementation
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order here must match the read order in ConvertDataCreator.createFromParcel;
        // swapping two writes would misread every field after them.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeLong(this.requestId);
        // The flags are passed through to the Uri's own parceling.
        parcel.writeParcelable(this.targetUri, flags);
        parcel.writeLong(this.startMs);
        parcel.writeLong(this.endMs);
        parcel.writeString(this.outputFileUri);
        parcel.writeInt(this.status);
        parcel.writeString(this.progressText);
        parcel.writeString(this.debugMessage);
    }
}
