// Stand-in for SVGAPlayer's Wire-generated MovieEntity (com.opensource.svgaplayer.proto; SVGAPlayer is
// not served by the registry): reads an SVGA 2 movie's version and its params (view box, fps and
// frame count) from the protobuf bytes; the images, sprites and audios fields are skipped, as the
// stand-in player draws no frames.
package com.opensource.svgaplayer.proto;

import java.io.IOException;

/**
 * Decodes in one pass over the message, taking field 1 as the UTF-8 version and field 2 as the
 * params, each read by a Reader bounded to its own slice.
 */
public final class MovieEntity {

    public static final Adapter ADAPTER = new Adapter();

    /**
     * A field the bytes lack stays 0 here (the version stays null), whereas Wire's MovieParams
     * leaves an absent viewBoxWidth, viewBoxHeight, fps or frames null.
     */
    public String version;
    public float viewBoxWidth;
    public float viewBoxHeight;
    public int fps;
    public int frames;

    public static final class Adapter {

        public MovieEntity decode(byte[] bytes) throws IOException {
            MovieEntity movie = new MovieEntity();
            Reader reader = new Reader(bytes, 0, bytes.length);
            while (reader.more()) {
                long tag = reader.varint();
                int field = (int) (tag >>> 3);
                int wire = (int) (tag & 7);
                if (field == 1 && wire == 2) {
                    movie.version = new String(bytes, reader.pos, reader.length(), "UTF-8");
                    reader.pos += reader.last;
                } else if (field == 2 && wire == 2) {
                    int length = reader.length();
                    readParams(movie, new Reader(bytes, reader.pos, reader.pos + length));
                    reader.pos += length;
                } else {
                    reader.skip(wire);
                }
            }
            return movie;
        }

        private static void readParams(MovieEntity movie, Reader reader) throws IOException {
            while (reader.more()) {
                long tag = reader.varint();
                int field = (int) (tag >>> 3);
                int wire = (int) (tag & 7);
                if (field == 1 && wire == 5) {
                    movie.viewBoxWidth = Float.intBitsToFloat(reader.fixed32());
                } else if (field == 2 && wire == 5) {
                    movie.viewBoxHeight = Float.intBitsToFloat(reader.fixed32());
                } else if (field == 3 && wire == 0) {
                    movie.fps = (int) reader.varint();
                } else if (field == 4 && wire == 0) {
                    movie.frames = (int) reader.varint();
                } else {
                    reader.skip(wire);
                }
            }
        }
    }

    private static final class Reader {
        final byte[] bytes;
        final int end;
        int pos;
        int last;

        Reader(byte[] bytes, int pos, int end) {
            this.bytes = bytes;
            this.pos = pos;
            this.end = end;
        }

        boolean more() {
            return pos < end;
        }

        long varint() throws IOException {
            long value = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                if (pos >= end) {
                    throw new IOException("truncated SVGA movie");
                }
                byte b = bytes[pos++];
                value |= (long) (b & 0x7f) << shift;
                if ((b & 0x80) == 0) {
                    return value;
                }
            }
            throw new IOException("malformed SVGA movie");
        }

        int length() throws IOException {
            last = (int) varint();
            if (last < 0 || pos + last > end) {
                throw new IOException("truncated SVGA movie");
            }
            return last;
        }

        int fixed32() throws IOException {
            if (pos + 4 > end) {
                throw new IOException("truncated SVGA movie");
            }
            int value = (bytes[pos] & 0xff) | (bytes[pos + 1] & 0xff) << 8 | (bytes[pos + 2] & 0xff) << 16
                    | (bytes[pos + 3] & 0xff) << 24;
            pos += 4;
            return value;
        }

        void skip(int wire) throws IOException {
            switch (wire) {
                case 0:
                    varint();
                    break;
                case 1:
                    pos += 8;
                    break;
                case 2:
                    pos += length();
                    break;
                case 5:
                    pos += 4;
                    break;
                // Group wire types 3 and 4 end decoding with an IOException here, whereas Wire's
                // reader skips such groups as unknown fields.
                default:
                    throw new IOException("unknown wire type " + wire);
            }
        }
    }
}
