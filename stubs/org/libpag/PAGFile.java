// Stand-in for libpag's PAGFile (native renderer, not loaded here): Load accepts a file that starts with
// the PAG signature, else gives null, and reads the first composition's width, height, duration and frame
// rate from the file's tags; what it can't read stays 0. Nothing is rendered from it.
package org.libpag;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class PAGFile extends PAGComposition {

    private static final int TAG_VECTOR_COMPOSITION = 2;
    private static final int TAG_COMPOSITION_ATTRIBUTES = 3;

    private final byte[] data;
    private final String path;

    private PAGFile(byte[] data, String path) {
        this.data = data;
        this.path = path;
    }

    public static PAGFile Load(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return parse(bytes, path);
        } catch (IOException e) {
            return null;
        }
    }

    public static PAGFile Load(byte[] bytes) {
        return bytes == null ? null : parse(bytes, "");
    }

    public String path() {
        return path;
    }

    public PAGFile copyOriginal() {
        return parse(data, path);
    }

    private static PAGFile parse(byte[] bytes, String path) {
        // Header: "PAG", a version byte, the body length (uint32) and a compression byte.
        if (bytes.length < 11 || bytes[0] != 'P' || bytes[1] != 'A' || bytes[2] != 'G') {
            return null;
        }
        PAGFile file = new PAGFile(bytes, path);
        ByteBuffer buffer = ByteBuffer.wrap(bytes, 9, bytes.length - 9).order(ByteOrder.LITTLE_ENDIAN);
        try {
            file.readTags(buffer, buffer.limit());
        } catch (RuntimeException e) {
            // A body this reader doesn't follow leaves the attributes at 0.
        }
        return file;
    }

    private boolean readTags(ByteBuffer buffer, int end) {
        while (buffer.position() + 2 <= end) {
            int header = buffer.getShort() & 0xFFFF;
            int code = header >> 6;
            long length = header & 0x3F;
            if (length == 0x3F) {
                length = buffer.getInt() & 0xFFFFFFFFL;
            }
            if (code == 0) {
                return false;
            }
            int next = (int) (buffer.position() + length);
            if (code == TAG_VECTOR_COMPOSITION) {
                readEncodedUint(buffer); // the composition's id
                if (readTags(buffer, next)) {
                    return true;
                }
            } else if (code == TAG_COMPOSITION_ATTRIBUTES) {
                width = zigzag(readEncodedUint(buffer));
                height = zigzag(readEncodedUint(buffer));
                duration = readEncodedUint(buffer);
                frameRate = buffer.getFloat();
                return true;
            }
            buffer.position(next);
        }
        return false;
    }

    private static long readEncodedUint(ByteBuffer buffer) {
        long value = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            int b = buffer.get() & 0xFF;
            value |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                break;
            }
        }
        return value;
    }

    private static int zigzag(long value) {
        int magnitude = (int) (value >>> 1);
        return (value & 1) != 0 ? -magnitude : magnitude;
    }
}
