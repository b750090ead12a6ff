/*
 * Picks one of three ways to turn a bitmap into a NinePatchDrawable and runs them through
 * createDrawable. detectType classifies the bitmap, the chosen constant's createChunk works out
 * the stretch divs and padding, and its createBitmap gives the pixels to draw. Only RawNinePatch
 * overrides createBitmap; the other two draw the bitmap unchanged. A raw image's chunk is measured
 * inside its border, which is why its bitmap is cropped by one pixel on each side.
 */
package ninepatch;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.NinePatchDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 * What kind of image a downloaded background is, and how it becomes a NinePatchDrawable: a plain
 * image (no nine-patch data; it stretches in its middle), an image that already carries a compiled
 * chunk, or a raw nine-patch whose 1px border marks the stretch regions (black on the top and left
 * lines) and the content padding (black on the bottom and right lines). For a raw one the border is
 * cut off the bitmap that is drawn.
 */
public enum NinePatchHelper {
    /**
     * Stretches the single middle column and row; e.g. a 10x6 image stretches column 5 and row 3.
     */
    PlainImage {
        @Override
        public NinePatchChunk createChunk(Bitmap bitmap) {
            return NinePatchChunk.center(bitmap.getWidth(), bitmap.getHeight());
        }
    },
    NinePatch {
        @Override
        public NinePatchChunk createChunk(Bitmap bitmap) {
            // A chunk that parse rejects as too short falls back to the centred stretch instead of
            // failing.
            NinePatchChunk chunk = NinePatchChunk.parse(bitmap.getNinePatchChunk());
            return chunk != null ? chunk : NinePatchChunk.center(bitmap.getWidth(), bitmap.getHeight());
        }
    },
    RawNinePatch {
        @Override
        public NinePatchChunk createChunk(Bitmap bitmap) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // The border lines are read without their corners, so indexes into these arrays are
            // already in the cropped bitmap's coordinates.
            int[] top = new int[width - 2];
            int[] left = new int[height - 2];
            bitmap.getPixels(top, 0, width - 2, 1, 0, width - 2, 1);
            bitmap.getPixels(left, 0, 1, 0, 1, 1, height - 2);
            NinePatchChunk chunk = new NinePatchChunk(blackRanges(top), blackRanges(left));
            // An axis with no black run gets the centred div of the content size, e.g. content 8
            // wide gives columns 4 to 5, while an axis that has runs keeps them.
            if (chunk.xDivs.length == 0 || chunk.yDivs.length == 0) {
                NinePatchChunk center = NinePatchChunk.center(width - 2, height - 2);
                if (chunk.xDivs.length == 0) chunk.xDivs = center.xDivs;
                if (chunk.yDivs.length == 0) chunk.yDivs = center.yDivs;
            }
            int[] bottom = new int[width - 2];
            int[] right = new int[height - 2];
            bitmap.getPixels(bottom, 0, width - 2, 1, height - 1, width - 2, 1);
            bitmap.getPixels(right, 0, 1, width - 1, 1, 1, height - 2);
            // Only the first and last run bounds are used: content starts at the first black pixel
            // and ends where the last run ends, and gaps between runs are ignored.
            int[] horizontal = blackRanges(bottom);
            int[] vertical = blackRanges(right);
            // With no black on a padding line, that padding stays at the Rect's zeros.
            if (horizontal.length > 0) {
                chunk.padding.left = horizontal[0];
                // Right padding is measured back from the content edge; e.g. content 20 wide with
                // black from 3 to 17 gives left 3 and right 3.
                chunk.padding.right = width - 2 - horizontal[horizontal.length - 1];
            }
            if (vertical.length > 0) {
                chunk.padding.top = vertical[0];
                chunk.padding.bottom = height - 2 - vertical[vertical.length - 1];
            }
            return chunk;
        }

        @Override
        public Bitmap createBitmap(Resources resources, Bitmap bitmap, NinePatchChunk chunk) {
            Bitmap content = Bitmap.createBitmap(bitmap, 1, 1, bitmap.getWidth() - 2, bitmap.getHeight() - 2);
            // The density is set to the display's so the drawable does not rescale the bitmap;
            // with no Resources the crop keeps whatever density it was created with.
            if (resources != null) {
                content.setDensity(resources.getDisplayMetrics().densityDpi);
            }
            return content;
        }
    };

    /**
     * The stretch regions and padding that the drawable needs for this bitmap.
     */
    public abstract NinePatchChunk createChunk(Bitmap bitmap);

    /**
     * The bitmap that the drawable draws with the chunk of createChunk.
     */
    public Bitmap createBitmap(Resources resources, Bitmap bitmap, NinePatchChunk chunk) {
        // PlainImage and NinePatch use this and draw the bitmap as given.
        return bitmap;
    }

    public static NinePatchHelper detectType(Bitmap bitmap) {
        if (bitmap == null) {
            return PlainImage;
        }
        // A compiled chunk is checked first, so a bitmap that carries one is never scanned for
        // border marks.
        if (android.graphics.NinePatch.isNinePatchChunk(bitmap.getNinePatchChunk())) {
            return NinePatch;
        }
        return isRawNinePatch(bitmap) ? RawNinePatch : PlainImage;
    }

    /**
     * A raw nine-patch has transparent corners, only black or transparent pixels on its border and
     * at least one black pixel on the top and on the left lines.
     */
    private static boolean isRawNinePatch(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // A border on each side plus at least one pixel of content needs at least 3 pixels each
        // way.
        if (width < 3 || height < 3) {
            return false;
        }
        // All four corners must be fully transparent; any alpha above zero rejects the image.
        if (!isTransparent(bitmap.getPixel(0, 0)) || !isTransparent(bitmap.getPixel(width - 1, 0))
                || !isTransparent(bitmap.getPixel(0, height - 1))
                || !isTransparent(bitmap.getPixel(width - 1, height - 1))) {
            return false;
        }
        boolean topMarked = false;
        boolean leftMarked = false;
        for (int x = 1; x < width - 1; x++) {
            int top = bitmap.getPixel(x, 0);
            int bottom = bitmap.getPixel(x, height - 1);
            // Any pixel on the top or bottom line that is neither fully transparent nor opaque
            // black rejects the whole image, so an ordinary picture with a coloured edge stays a
            // PlainImage.
            if (!isMark(top) || !isMark(bottom)) return false;
            topMarked |= isBlack(top);
        }
        for (int y = 1; y < height - 1; y++) {
            int left = bitmap.getPixel(0, y);
            int right = bitmap.getPixel(width - 1, y);
            if (!isMark(left) || !isMark(right)) return false;
            leftMarked |= isBlack(left);
        }
        // The bottom and right lines may be wholly transparent, since padding is optional, but the
        // top and left lines each need a black pixel.
        return topMarked && leftMarked;
    }

    private static boolean isTransparent(int color) {
        return Color.alpha(color) == 0;
    }

    private static boolean isBlack(int color) {
        // Only exact opaque black matches; a near-black or half-transparent black pixel is not a
        // mark.
        return color == Color.BLACK;
    }

    private static boolean isMark(int color) {
        return isTransparent(color) || isBlack(color);
    }

    /**
     * Start (inclusive) and end (exclusive) of each run of black pixels in a border line.
     */
    private static int[] blackRanges(int[] line) {
        List<Integer> ranges = new ArrayList<>();
        boolean inRun = false;
        for (int i = 0; i < line.length; i++) {
            boolean black = isBlack(line[i]);
            // A bound is recorded wherever the pixel flips between black and not black, so starts
            // and ends alternate; e.g. transparent, black, black, transparent gives [1, 3].
            if (black != inRun) {
                ranges.add(i);
                inRun = black;
            }
        }
        // A run that reaches the end of the line is closed at the line length, which keeps the
        // list an even size.
        if (inRun) {
            ranges.add(line.length);
        }
        int[] result = new int[ranges.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = ranges.get(i);
        }
        return result;
    }

    public static NinePatchDrawable createDrawable(Resources resources, Bitmap bitmap, String srcName) {
        // The same constant builds the chunk and prepares the bitmap, so a raw image's cropped
        // pixels and its inner coordinates stay paired.
        NinePatchHelper type = detectType(bitmap);
        NinePatchChunk chunk = type.createChunk(bitmap);
        // The padding is passed separately as well as inside the chunk bytes, which mark every
        // region with the no-colour entry.
        return new NinePatchDrawable(resources, type.createBitmap(resources, bitmap, chunk), chunk.toBytes(),
                chunk.padding, srcName);
    }

    // The names that the callers use for detectType, createChunk and createBitmap.

    public static NinePatchHelper create(Bitmap bitmap) {
        return detectType(bitmap);
    }

    public static NinePatchHelper from(Bitmap bitmap) {
        return detectType(bitmap);
    }

    public static NinePatchHelper of(Bitmap bitmap) {
        return detectType(bitmap);
    }

    public static NinePatchHelper fromBitmap(Bitmap bitmap) {
        return detectType(bitmap);
    }

    public static NinePatchHelper detect(Bitmap bitmap) {
        return detectType(bitmap);
    }

    public NinePatchChunk parseChunk(Bitmap bitmap) {
        return createChunk(bitmap);
    }

    public NinePatchChunk getChunk(Bitmap bitmap) {
        return createChunk(bitmap);
    }

    public NinePatchChunk readChunk(Bitmap bitmap) {
        return createChunk(bitmap);
    }

    public NinePatchChunk buildChunk(Bitmap bitmap) {
        return createChunk(bitmap);
    }

    public Bitmap buildBitmap(Resources resources, Bitmap bitmap, NinePatchChunk chunk) {
        return createBitmap(resources, bitmap, chunk);
    }

    public Bitmap buildNinePatchBitmap(Resources resources, Bitmap bitmap, NinePatchChunk chunk) {
        return createBitmap(resources, bitmap, chunk);
    }

    public Bitmap createNinePatchBitmap(Resources resources, Bitmap bitmap, NinePatchChunk chunk) {
        return createBitmap(resources, bitmap, chunk);
    }

    public Bitmap prepareBitmap(Resources resources, Bitmap bitmap, NinePatchChunk chunk) {
        return createBitmap(resources, bitmap, chunk);
    }

    public Bitmap createPatch(Resources resources, Bitmap bitmap, NinePatchChunk chunk) {
        return createBitmap(resources, bitmap, chunk);
    }

    public Bitmap toBitmap(Resources resources, Bitmap bitmap, NinePatchChunk chunk) {
        return createBitmap(resources, bitmap, chunk);
    }

    public Bitmap scaleBitmap(Resources resources, Bitmap bitmap, NinePatchChunk chunk) {
        return createBitmap(resources, bitmap, chunk);
    }

    public Bitmap toNinePatch(Resources resources, Bitmap bitmap, NinePatchChunk chunk) {
        return createBitmap(resources, bitmap, chunk);
    }

    public Bitmap applyChunk(Resources resources, Bitmap bitmap, NinePatchChunk chunk) {
        return createBitmap(resources, bitmap, chunk);
    }

    public Bitmap renderBitmap(Resources resources, Bitmap bitmap, NinePatchChunk chunk) {
        return createBitmap(resources, bitmap, chunk);
    }

    public Bitmap getBytes(Resources resources, Bitmap bitmap, NinePatchChunk chunk) {
        return createBitmap(resources, bitmap, chunk);
    }
}
