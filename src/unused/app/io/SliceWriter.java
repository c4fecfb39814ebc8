package app.io;

import java.io.IOException;

/**
 * Callback that receives the content of a slice as a bounded stream.
 */
public interface SliceWriter {

    /**
     * Handles the content of a slice of known size.
     *
     * @param in   bounded input stream for the slice content
     * @param size size of the slice in bytes
     *
     * @throws IOException on I/O errors
     */
    void write(SliceInputStream in, int size) throws IOException;
}
