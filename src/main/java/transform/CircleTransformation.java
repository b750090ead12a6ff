/*
 * Glide transformation that circle-crops each bitmap into the requested output size through
 * TransformationUtils. All instances count as equal and share one cache key, so Glide can reuse
 * cached results across them.
 */
package transform;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Crops the image to a circle of the target's smaller side, centred.
 */
public class CircleTransformation extends BitmapTransformation {

    /**
     * Feeds both the disk cache key and the hash, so changing it makes earlier cached crops stop
     * matching.
     */
    private static final String ID = "transform.CircleTransformation";

    public CircleTransformation(int unused) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CircleTransformation;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: every instance has this same hash.
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
    }
}
