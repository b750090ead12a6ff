/*
 * Visits trace records and writes some of them straight to an OutputStream as tagged bytes, while
 * Section entries go instead to an in-memory buffer owned by this writer. writeString emits tag 1,
 * the offset, the header bytes and the UTF-8 name; writePair emits tag 2 and both ids;
 * writeSeparator writes only code 44. setDepth stores the depth that later Section entries with
 * code 1 append, so it must be called before them. Failures are rethrown wrapped in
 * RuntimeException.
 */
package trace.codec;

import app.io.StreamUtils;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

public class TraceWriter extends TraceVisitor {

    public final OutputStream out;

    @Override
    public SectionVisitor createSection(int code, int bit, long offset) {
        try {
            return new Section(code, bit, offset);
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void writeString(HexBytes header, String name, int code, long offset) {
        try {
            out.write(1);
            // Casting the long offset to int keeps only its low 32 bits; offset 0x100000005 is
            // written as 5.
            StreamUtils.writeInt(out, (int)offset);
            out.write(header.bytes);
            // The name follows the header as UTF-8 with no length prefix or terminator; a null
            // name throws, and that is rethrown wrapped.
            byte[] bytes = name.getBytes(Charset.forName("UTF-8"));
            out.write(bytes, 0, bytes.length);
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void writeFrameArray(int type, int code, HexBytes[] refs, int table, long offset) {

    }

    @Override
    public void writePair(int firstTag, HexBytes firstId, int secondTag, HexBytes secondId, int code, long offset) {
        try {
            // Only the two ids follow tag 2; the tag, code and offset parameters are not recorded.
            out.write(2);
            out.write(firstId.bytes);
            out.write(secondId.bytes);
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void writeSeparator(int code, int key, long offset, byte[] value) {
        // Any code other than 44 is dropped; for 44 a single byte 44 is written, and key, offset
        // and value are ignored.
        if (code == 44) {
            try {
                out.write(code);
            } catch (Throwable e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public void writeStates(HexBytes first, HexBytes second, HexBytes third, HexBytes fourth, int code, int key, int value, long offset) {

    }

    @Override
    public void setDepth(String header, int depth, long offset) {
        try {
            // Section.writeEntry reads this field for code 1, so each such entry carries the depth
            // set most recently before it.
            this.depth = depth;
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    public final ByteArrayOutputStream buffer;

    public int depth = 0;

    @Override
    public void flush() {
        try {
            // Flushes only the output stream; bytes held in the Section buffer are not written or
            // cleared here.
            out.flush();
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    public TraceWriter(OutputStream out) {
        super(null);
        // One buffer per writer, shared by every Section it creates, because Section is an inner
        // class.
        this.buffer = new ByteArrayOutputStream();
        this.out = out;
    }

    public class Section extends SectionVisitor {
        public final int type;

        /**
         * Only type is kept; key and offset are discarded.
         */
        public Section(int type, int key, long offset) {
            this.type = type;
        }

        @Override
        public void writeEntry(int code, HexBytes key) {
            try {
                // ByteArrayOutputStream.write keeps only the low 8 bits of code, so 257 is stored
                // as 1.
                buffer.write(code);
                buffer.write(key.bytes);
                if (code == 1) {
                    // Only entries with code 1 carry the current depth after the key bytes.
                    StreamUtils.putInt(buffer, depth);
                }
            } catch (Throwable e) {
                throw new RuntimeException(e);
            }
        }
    }
}
