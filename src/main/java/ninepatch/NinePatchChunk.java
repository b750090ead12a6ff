package ninepatch;

import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The stretch regions and the content padding of a nine-patch image, in the layout that
 * NinePatchDrawable takes as its chunk (toBytes).
 */
public class NinePatchChunk {
    /** The colour entry that tells the drawable to draw the region from the bitmap. */
    private static final int NO_COLOR = 0x00000001;

    /** Pairs of start (inclusive) and end (exclusive) columns that stretch. */
    public int[] xDivs;
    /** Pairs of start (inclusive) and end (exclusive) rows that stretch. */
    public int[] yDivs;
    public final Rect padding = new Rect();
    /** Optical insets; a raw nine-patch has none. */
    public final Rect insets = new Rect();

    public NinePatchChunk(int[] xDivs, int[] yDivs) {
        this.xDivs = xDivs;
        this.yDivs = yDivs;
    }

    /**
     * A chunk that stretches the middle column and row of a width x height image.
     */
    public static NinePatchChunk center(int width, int height) {
        return new NinePatchChunk(new int[]{width / 2, Math.min(width, width / 2 + 1)},
                new int[]{height / 2, Math.min(height, height / 2 + 1)});
    }

    /**
     * Reads a compiled chunk (Bitmap.getNinePatchChunk()); null when it is too short to be one.
     */
    public static NinePatchChunk parse(byte[] data) {
        if (data == null || data.length < 32) {
            return null;
        }
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.nativeOrder());
        buffer.get();
        int[] xDivs = new int[buffer.get()];
        int[] yDivs = new int[buffer.get()];
        buffer.get();
        buffer.getInt();
        buffer.getInt();
        NinePatchChunk chunk = new NinePatchChunk(xDivs, yDivs);
        chunk.padding.left = buffer.getInt();
        chunk.padding.right = buffer.getInt();
        chunk.padding.top = buffer.getInt();
        chunk.padding.bottom = buffer.getInt();
        buffer.getInt();
        if (buffer.remaining() < (xDivs.length + yDivs.length) * 4) {
            return null;
        }
        for (int i = 0; i < xDivs.length; i++) {
            xDivs[i] = buffer.getInt();
        }
        for (int i = 0; i < yDivs.length; i++) {
            yDivs[i] = buffer.getInt();
        }
        return chunk;
    }

    /**
     * The number of regions that the divs cut an image into, one colour entry each.
     */
    private int regionCount() {
        return (xDivs.length + 1) * (yDivs.length + 1);
    }

    public byte[] toBytes() {
        int colors = regionCount();
        ByteBuffer buffer = ByteBuffer.allocate(32 + (xDivs.length + yDivs.length + colors) * 4)
                .order(ByteOrder.nativeOrder());
        buffer.put((byte) 1);
        buffer.put((byte) xDivs.length);
        buffer.put((byte) yDivs.length);
        buffer.put((byte) colors);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(padding.left);
        buffer.putInt(padding.right);
        buffer.putInt(padding.top);
        buffer.putInt(padding.bottom);
        buffer.putInt(0);
        for (int x : xDivs) {
            buffer.putInt(x);
        }
        for (int y : yDivs) {
            buffer.putInt(y);
        }
        for (int i = 0; i < colors; i++) {
            buffer.putInt(NO_COLOR);
        }
        return buffer.array();
    }

    public byte[] toByteArray() {
        return toBytes();
    }

    public byte[] chunkBytes() {
        return toBytes();
    }

    public byte[] getChunkData() {
        return toBytes();
    }

    public byte[] getChunk() {
        return toBytes();
    }
}
