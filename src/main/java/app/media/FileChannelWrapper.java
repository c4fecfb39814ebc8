/*
 * Pairs a FileChannel with the ParcelFileDescriptor it came from, so one close() call releases
 * both: the channel first, then the descriptor. Equality, hashing and toString cover exactly these
 * two fields, as a value class would.
 */
package app.media;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.nio.channels.FileChannel;

public final class FileChannelWrapper {

    public final FileChannel fileChannel;

    public final ParcelFileDescriptor parcelFileDescriptor;

    public FileChannelWrapper(FileChannel fileChannel, ParcelFileDescriptor parcelFileDescriptor) {
        this.fileChannel = fileChannel;
        this.parcelFileDescriptor = parcelFileDescriptor;
    }

    /**
     * The channel is closed first. The descriptor is passed to CloseableKt.closeFinally in finally,
     * so it is reached even when closing the channel throws, and that failure is handed along with
     * it.
     */
    public final void close() throws IOException {
        ParcelFileDescriptor descriptor = this.parcelFileDescriptor;
        Throwable failure = null;
        try {
            try {
                this.fileChannel.close();
            } catch (Throwable e) {
                // Kept so closeFinally can attach it if closing the descriptor also fails, rather
                // than one of the two errors being lost.
                failure = e;
                throw e;
            }
        } finally {
            CloseableKt.closeFinally(descriptor, failure);
        }
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FileChannelWrapper)) {
            return false;
        }
        FileChannelWrapper fileChannelWrapper = (FileChannelWrapper) obj;
        if (!Intrinsics.areEqual(this.fileChannel, fileChannelWrapper.fileChannel)) {
            return false;
        }
        return Intrinsics.areEqual(this.parcelFileDescriptor, fileChannelWrapper.parcelFileDescriptor);
    }

    public int hashCode() {
        // Adds the descriptor hash to 31 times the channel hash. For example, channel hash 2 and
        // descriptor hash 5 give 5 + 62 = 67. Throws NullPointerException if either field is null.
        return this.parcelFileDescriptor.hashCode() + (this.fileChannel.hashCode() * 31);
    }

    public String toString() {
        return "FileChannelWrapper(fileChannel=" + this.fileChannel + ", parcelFileDescriptor=" + this.parcelFileDescriptor + ")";
    }
}
