/*
 * Holds the outcome of a load: either a decoded Bitmap or an okio Source, never both, together
 * with a nonzero loadedFrom code and an EXIF orientation.
 */
package app.picasso;

import android.graphics.Bitmap;

import okio.Source;

public final class LoadResult {
    public final Bitmap bitmap;
    public final int exifOrientation;
    public final int loadedFrom;
    public final Source source;

    public LoadResult(Source source, int i) {
        // Source-only results get no bitmap and an EXIF orientation of 0.
        this(null, checkSource(source), i, 0);
    }

    public LoadResult(Bitmap bitmap, Source source, int i, int i2) {
        // The XOR is true only when exactly one of bitmap and source is non-null; both null or
        // both set throw AssertionError.
        if (!((bitmap != null) ^ (source != null))) {
            throw new AssertionError();
        }
        this.bitmap = bitmap;
        this.source = source;
        Object obj = LoaderUtils.sharedBuilder;
        // A loadedFrom of 0 is treated as missing and throws NullPointerException.
        if (i != 0) {
            this.loadedFrom = i;
            this.exifOrientation = i2;
            return;
        }
        throw new NullPointerException("loadedFrom == null");
    }

    // Rejects a null source before delegating to the main constructor.
    private static Source checkSource(Source source) {
        Object obj = LoaderUtils.sharedBuilder;
        if (source == null) {
            throw new NullPointerException("source == null");
        }
        return source;
    }
}
