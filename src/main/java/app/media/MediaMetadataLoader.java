/*
 * Reads metadata for a media Uri in three stages. MediaMetadataRetriever supplies the stream facts
 * plus the embedded title and date; a content-provider query can then supply a size and a display
 * name; finally a file channel on the Uri supplies the key frames and the final size. Later stages
 * overwrite fields set earlier, so the channel size wins. A RuntimeException from setDataSource is
 * logged and yields null, a date that fails to parse is logged and left null, and any other
 * throwable reaches the caller through sneakyThrow.
 */
package app.media;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import logging.FileLogger;

public final class MediaMetadataLoader {
    public final Uri uri;
    public final Context context;

    public MediaMetadataLoader(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    /**
     * Convenience entry point; each call builds a one-shot loader and runs it.
     */
    public static MediaMetadata load(Context context, Uri uri) {
        return new MediaMetadataLoader(context, uri).load();
    }

    public final MediaMetadata load() {
        try {
            Context context = this.context;
            Uri uri = this.uri;
            String date = null;
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                mediaMetadataRetriever.setDataSource(context, uri);
            } catch (RuntimeException e) {
                FileLogger.logException(e);
                // The retriever is released on this early-return path as well as after the reads
                // below.
                mediaMetadataRetriever.release();
                return null;
            }
            String mimeType = mediaMetadataRetriever.extractMetadata(12);
            String bitrateText = mediaMetadataRetriever.extractMetadata(20);
            // Each numeric key comes back as text or null. Null becomes 0, while non-numeric text
            // makes parseLong or parseInt throw NumberFormatException, which nothing here catches.
            long bitrate = bitrateText != null ? Long.parseLong(bitrateText) : 0L;
            // Compared with the literal "yes", so null or any other text gives false.
            boolean hasAudio = Intrinsics.areEqual(mediaMetadataRetriever.extractMetadata(16), "yes");
            boolean hasVideo = Intrinsics.areEqual(mediaMetadataRetriever.extractMetadata(17), "yes");
            String numTracksText = mediaMetadataRetriever.extractMetadata(10);
            int numTracks = numTracksText != null ? Integer.parseInt(numTracksText) : 0;
            String durationText = mediaMetadataRetriever.extractMetadata(9);
            long duration = durationText != null ? Long.parseLong(durationText) : 0L;
            String widthText = mediaMetadataRetriever.extractMetadata(18);
            int videoWidth = widthText != null ? Integer.parseInt(widthText) : 0;
            String heightText = mediaMetadataRetriever.extractMetadata(19);
            int videoHeight = heightText != null ? Integer.parseInt(heightText) : 0;
            String title = mediaMetadataRetriever.extractMetadata(7);
            String dateText = mediaMetadataRetriever.extractMetadata(5);
            // The text is parsed as UTC with the pattern below and reformatted by Android's
            // DateFormat, which renders in the device's default time zone; kk is the 1–24 hour
            // field. Any parse failure is only logged, leaving date null.
            if (dateText != null) {
                try {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd'T'HHmmss.SSS'Z'", Locale.US);
                    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Date parsedDate = simpleDateFormat.parse(dateText);
                    if (parsedDate != null) {
                        date = android.text.format.DateFormat.format("yyyy/MM/dd kk:mm:ss", parsedDate).toString();
                    }
                } catch (Exception e) {
                    FileLogger.logException(e);
                }
            }
            MediaMetadata mediaMetadata = new MediaMetadata(mimeType, bitrate, hasAudio, hasVideo, numTracks, duration, videoWidth, videoHeight, title, date);
            mediaMetadataRetriever.release();
            // Only content Uris are queried. For them, a _size column gives the size; without one,
            // the size is the byte count available() reports on a freshly opened stream, which can
            // be lower than the full length.
            if (Intrinsics.areEqual(uri.getScheme(), "content")) {
                ContentResolver contentResolver = context.getContentResolver();
                Cursor cursor = contentResolver.query(this.uri, null, null, null, null);
                if (cursor != null) {
                    try {
                        int columnIndex = cursor.getColumnIndex("_size");
                        if (columnIndex >= 0) {
                            cursor.moveToFirst();
                            long size = cursor.getLong(columnIndex);
                            mediaMetadata.fileSize = Long.valueOf(size);
                        } else {
                            InputStream stream = contentResolver.openInputStream(uri);
                            if (stream != null) {
                                try {
                                    long available = stream.available();
                                    mediaMetadata.fileSize = Long.valueOf(available);
                                    FileLogger.infoWithCaller("stream's size: " + stream.available());
                                } catch (Throwable th) {
                                    // closeFinally closes the resource and attaches any close
                                    // failure to th as suppressed before th is rethrown; on
                                    // success the stream and cursor are closed normally below.
                                    CloseableKt.closeFinally(stream, th);
                                    throw th;
                                }
                                stream.close();
                            }
                        }
                        int nameIndex = cursor.getColumnIndex("_display_name");
                        if (nameIndex >= 0) {
                            cursor.moveToFirst();
                            // The provider's display name replaces the title embedded in the
                            // media.
                            mediaMetadata.title = cursor.getString(nameIndex);
                        }
                    } catch (Throwable th) {
                        CloseableKt.closeFinally(cursor, th);
                        throw th;
                    }
                    cursor.close();
                }
            }
            Intrinsics.checkNotNullParameter(context, "context");
            // Opened for every scheme, not only content. A null descriptor skips the key-frame
            // stage and keeps whatever size was set above.
            ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(uri, "r");
            FileChannelWrapper wrapper;
            if (descriptor != null) {
                FileDescriptor fileDescriptor = descriptor.getFileDescriptor();
                FileChannel channel = new FileInputStream(fileDescriptor).getChannel();
                Intrinsics.checkNotNull(channel);
                wrapper = new FileChannelWrapper(channel, descriptor);
            } else {
                wrapper = null;
            }
            if (wrapper != null) {
                FileChannel fileChannel = wrapper.fileChannel;
                try {
                    mediaMetadata.keyFrames = VideoCutter.readKeyFrames(fileChannel);
                    // The channel size overwrites any size from the cursor or stream. close() in
                    // finally releases both the channel and the descriptor even if readKeyFrames
                    // throws.
                    mediaMetadata.fileSize = Long.valueOf(fileChannel.size());
                } finally {
                    wrapper.close();
                }
            }
            FileLogger.infoWithCaller("media info [" + uri + "][" + mediaMetadata + "]");
            return mediaMetadata;
        } catch (Throwable th) {
            // sneakyThrow rethrows the same throwable object, so checked IOExceptions escape
            // without a throws clause.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
