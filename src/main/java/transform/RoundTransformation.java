/*
 * Glide bitmap transformation that paints the source into a same-sized ARGB_8888 bitmap from the
 * pool, but only inside a rounded rectangle inset by margin on every side. The pair of radius and
 * margin is the instance's identity for equals, hashCode and the disk cache key.
 */
package transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Rounds the image's corners by radius pixels, inside a margin of margin pixels left clear.
 */
public class RoundTransformation extends BitmapTransformation {

    private static final String ID = "transform.RoundTransformation";

    private final int radius;
    private final int margin;

    public RoundTransformation(Context context, int radius, int margin) {
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The result is sized to the source, not to outWidth/outHeight. Glide's pool.get hands
        // back a transparent bitmap, so the margin and the cut corners stay clear.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The clamped shader samples the source at matching coordinates, so pixels inside the rect
        // are copied unchanged. For example, a 100x80 source with margin 4 draws the rect
        // (4,4)-(96,76).
        new Canvas(result).drawRoundRect(new RectF(margin, margin, width - margin, height - margin), radius, radius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundTransformation
                && ((RoundTransformation) o).radius == radius && ((RoundTransformation) o).margin == margin;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 31 + margin;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The comma keeps pairs apart: radius 1 with margin 23 ends in "1,23", and radius 12 with
        // margin 3 ends in "12,3".
        messageDigest.update((ID + radius + "," + margin).getBytes(StandardCharsets.UTF_8));
    }
}
