// Stand-in for the MP4 fast-start library under the name the app's code gives it (qt-faststart,
// not served by the registry): moves an MP4's "moov" atom ahead of its "mdat" atom so that the
// video can play while it downloads, shifting the chunk offsets (stco, co64) by the moved size.
package cf0;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

public final class a_2 {

    /** The file is no valid MP4 (a_3: MalformedFileException). */
    public static class a_3 extends Exception {
        public a_3(String message) {
            super(message);
        }
    }

    /** The file is valid but can't be rewritten, e.g. a compressed moov (c_2: UnsupportedFileException). */
    public static class c_2 extends Exception {
        public c_2(String message) {
            super(message);
        }
    }

    private static final int HEADER = 8;

    private a_2() {
    }

    /**
     * Writes in's fast-start form to out. Returns false, writing nothing, when in is already
     * fast-start (its moov comes before its mdat).
     */
    public static boolean a(File in, File out) throws IOException, a_3, c_2 {
        long moovStart = -1;
        long moovSize = 0;
        long mdatStart = -1;
        try (RandomAccessFile file = new RandomAccessFile(in, "r")) {
            long length = file.length();
            long position = 0;
            while (position + HEADER <= length) {
                file.seek(position);
                long size = file.readInt() & 0xFFFFFFFFL;
                int type = file.readInt();
                if (size == 1) {
                    size = file.readLong();
                } else if (size == 0) {
                    size = length - position;
                }
                if (size < HEADER) {
                    throw new a_3("bad atom size at " + position);
                }
                if (type == fourCc("moov")) {
                    moovStart = position;
                    moovSize = size;
                } else if (type == fourCc("mdat") && mdatStart < 0) {
                    mdatStart = position;
                }
                position += size;
            }
            if (moovStart < 0 || mdatStart < 0) {
                throw new a_3("no moov or mdat atom");
            }
            if (moovStart < mdatStart) {
                return false;
            }
            if (moovSize > Integer.MAX_VALUE) {
                throw new c_2("moov atom too large");
            }
            byte[] moov = new byte[(int) moovSize];
            file.seek(moovStart);
            file.readFully(moov);
            patchOffsets(ByteBuffer.wrap(moov), HEADER, moov.length, moovSize);

            try (OutputStream output = new FileOutputStream(out); InputStream input = new FileInputStream(in)) {
                copy(input, output, mdatStart);
                output.write(moov);
                copy(input, output, moovStart - mdatStart);
                skip(input, moovSize);
                copy(input, output, Long.MAX_VALUE);
            }
        }
        return true;
    }

    /** Walks the atoms of moov between start and end and adds shift to every chunk offset. */
    private static void patchOffsets(ByteBuffer buffer, int start, int end, long shift) throws a_3, c_2 {
        int position = start;
        while (position + HEADER <= end) {
            long size = buffer.getInt(position) & 0xFFFFFFFFL;
            int type = buffer.getInt(position + 4);
            if (size < HEADER || position + size > end) {
                throw new a_3("bad atom in moov");
            }
            if (type == fourCc("cmov")) {
                throw new c_2("compressed moov");
            }
            if (type == fourCc("trak") || type == fourCc("mdia") || type == fourCc("minf")
                    || type == fourCc("stbl")) {
                patchOffsets(buffer, position + HEADER, (int) (position + size), shift);
            } else if (type == fourCc("stco")) {
                int count = buffer.getInt(position + 12);
                for (int i = 0; i < count; i++) {
                    int at = position + 16 + i * 4;
                    long offset = (buffer.getInt(at) & 0xFFFFFFFFL) + shift;
                    if (offset > 0xFFFFFFFFL) {
                        throw new c_2("stco offset overflow");
                    }
                    buffer.putInt(at, (int) offset);
                }
            } else if (type == fourCc("co64")) {
                int count = buffer.getInt(position + 12);
                for (int i = 0; i < count; i++) {
                    int at = position + 16 + i * 8;
                    buffer.putLong(at, buffer.getLong(at) + shift);
                }
            }
            position += (int) size;
        }
    }

    private static int fourCc(String name) {
        return (name.charAt(0) << 24) | (name.charAt(1) << 16) | (name.charAt(2) << 8) | name.charAt(3);
    }

    private static void copy(InputStream input, OutputStream output, long count) throws IOException {
        byte[] buffer = new byte[64 * 1024];
        long left = count;
        while (left > 0) {
            int read = input.read(buffer, 0, (int) Math.min(buffer.length, left));
            if (read < 0) {
                return;
            }
            output.write(buffer, 0, read);
            left -= read;
        }
    }

    private static void skip(InputStream input, long count) throws IOException {
        long left = count;
        while (left > 0) {
            long skipped = input.skip(left);
            if (skipped <= 0) {
                return;
            }
            left -= skipped;
        }
    }
}
