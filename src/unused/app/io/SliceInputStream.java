package app.io;

import java.io.IOException;
import java.io.InputStream;

/**
 * A bounded {@link InputStream} over a slice of a {@link RecordStore}.
 */
public final class SliceInputStream extends InputStream {

    public final RecordStore source;
    /** Next file position to read. */
    public int position;
    /** Remaining readable bytes in the slice. */
    public int remaining;

    /** Creates a stream over a {@link RecordStore.Slice}. */
    public SliceInputStream(RecordStore source, RecordStore.Slice slice) {
        this.source = source;
        // Content begins four bytes past the slice offset, and every position is passed through
        // source.wrap.
        this.position = source.wrap(slice.offset + 4);
        this.remaining = slice.size;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (b == null) throw new NullPointerException("buffer");
        // OR-ing off and len catches either one being negative in one test, and comparing len with
        // b.length - off cannot overflow the way off + len could.
        if ((off | len) < 0 || len > b.length - off) throw new ArrayIndexOutOfBoundsException();
        if (remaining <= 0) return -1;
        // Reads never run past the slice end, so a read may return fewer bytes than asked.
        int n = Math.min(len, remaining);
        source.readInto(position, off, n, b);
        position = source.wrap(position + n);
        remaining -= n;
        return n;
    }

    @Override
    public int read() throws IOException {
        if (remaining == 0) return -1;
        source.file.seek(position);
        int value = source.file.read();
        position = source.wrap(position + 1);
        remaining -= 1;
        return value;
    }
}
