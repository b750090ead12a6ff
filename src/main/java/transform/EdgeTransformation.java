/*
 * Glide bitmap transformation that rounds each corner of a bitmap by radius pixels through
 * TransformationUtils.roundedCorners, using the pool that Glide passes in. The pair of radius and
 * sides is the instance's identity for equals, hashCode and the disk cache key, so instances with
 * the same pair share cached results.
 */
package transform;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Rounds the corners of the image's given edges by radius pixels.
 */
public class EdgeTransformation extends BitmapTransformation {

    private static final String ID = "transform.EdgeTransformation";

    /**
     * The edges whose corners are rounded.
     */
    public enum EdgeSides {
        ALL
    }

    private final int radius;
    private final EdgeSides sides;

    public EdgeTransformation(Context context, int radius, EdgeSides sides) {
        this.radius = radius;
        this.sides = sides;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EdgeTransformation
                && ((EdgeTransformation) o).radius == radius && ((EdgeTransformation) o).sides == sides;
    }

    @Override
    public int hashCode() {
        // Example: radius 8 with ALL gives ID.hashCode() + 248 + 0.
        return ID.hashCode() + radius * 31 + sides.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Example: radius 8 with ALL digests "transform.EdgeTransformation8ALL", so a change to
        // either field misses earlier disk-cached output.
        messageDigest.update((ID + radius + sides).getBytes(StandardCharsets.UTF_8));
    }
}
