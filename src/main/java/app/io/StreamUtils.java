package app.io;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes streams and readers whose close may fail without anything to do about it.
 */
public class StreamUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // nothing to do: the stream is given up either way
        }
    }
}
