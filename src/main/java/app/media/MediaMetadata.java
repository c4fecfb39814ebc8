/*
 * Holds the facts read about one media item. The container and stream facts are fixed at
 * construction, while title, keyFrames and fileSize stay mutable so a loader can fill in or
 * replace them later. Equality and hashing span all twelve fields, mutable ones included, so an
 * instance changed after use as a hash key no longer sits under its old hash.
 */
package app.media;

import kotlin.jvm.internal.Intrinsics;

import app.timing.KeySampleTimes;

import hashing.HashCodes;

public final class MediaMetadata {

    public final String mimeType;

    public final long bitrate;

    public final boolean hasAudio;

    public final boolean hasVideo;

    public final int numTracks;

    public final long duration;

    public final int videoWidth;

    public final int videoHeight;

    /**
     * Mutable so a later step can replace the embedded title, for example with a provider's
     * display name.
     */
    public String title;

    public final String date;

    /**
     * Null until assigned after construction; the constructor has no parameter for it.
     */
    public KeySampleTimes keyFrames;

    /**
     * Boxed so that null can mean the size is not known yet; the constructor always starts it as
     * null.
     */
    public Long fileSize;

    public MediaMetadata(String mimeType, long bitrate, boolean hasAudio, boolean hasVideo, int numTracks, long duration, int videoWidth, int videoHeight, String title, String date) {
        this.mimeType = mimeType;
        this.bitrate = bitrate;
        this.hasAudio = hasAudio;
        this.hasVideo = hasVideo;
        this.numTracks = numTracks;
        this.duration = duration;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.title = title;
        this.date = date;
        this.fileSize = null;
        this.keyFrames = null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaMetadata)) {
            return false;
        }
        MediaMetadata mediaMetadata = (MediaMetadata) obj;
        if (!Intrinsics.areEqual(this.mimeType, mediaMetadata.mimeType) || this.bitrate != mediaMetadata.bitrate || this.hasAudio != mediaMetadata.hasAudio || this.hasVideo != mediaMetadata.hasVideo || this.numTracks != mediaMetadata.numTracks || this.duration != mediaMetadata.duration || this.videoWidth != mediaMetadata.videoWidth || this.videoHeight != mediaMetadata.videoHeight || !Intrinsics.areEqual(this.title, mediaMetadata.title) || !Intrinsics.areEqual(this.date, mediaMetadata.date) || !Intrinsics.areEqual(this.fileSize, mediaMetadata.fileSize) || !Intrinsics.areEqual(this.keyFrames, mediaMetadata.keyFrames)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String mimeType = this.mimeType;
        // Folds the fields in declaration order with multiplier 31. It starts from the mimeType
        // hash times 31 (0 when mimeType is null), then takes in bitrate, hasAudio and hasVideo.
        int result = HashCodes.hashBoolean(HashCodes.hashBoolean(HashCodes.hashLong((mimeType == null ? 0 : mimeType.hashCode()) * 31, 31, this.bitrate), 31, this.hasAudio), 31, this.hasVideo);
        result = HashCodes.hashLong(HashCodes.hashInt(this.numTracks, result, 31), 31, this.duration);
        result = HashCodes.hashInt(this.videoWidth, result, 31);
        result = HashCodes.hashInt(this.videoHeight, result, 31);
        // Each nullable reference field adds its hash, or 0 when null, and the sum is multiplied
        // by 31 before the next field. keyFrames comes last and is added without a final multiply.
        result = (result + (this.title == null ? 0 : this.title.hashCode())) * 31;
        result = (result + (this.date == null ? 0 : this.date.hashCode())) * 31;
        result = (result + (this.fileSize == null ? 0 : this.fileSize.hashCode())) * 31;
        return result + (this.keyFrames == null ? 0 : this.keyFrames.hashCode());
    }

    @Override
    public String toString() {
        return "MediaMetadata(mimeType=" + this.mimeType + ", bitrate=" + this.bitrate + ", hasAudio=" + this.hasAudio + ", hasVideo=" + this.hasVideo + ", numTracks=" + this.numTracks + ", duration=" + this.duration + ", videoWidth=" + this.videoWidth + ", videoHeight=" + this.videoHeight + ", title=" + this.title + ", date=" + this.date + ", fileSize=" + this.fileSize + ", keyFrames=" + this.keyFrames + ")";
    }
}
