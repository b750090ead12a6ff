/*
 * Decodes an ARGB_8888 bitmap from a source of type T, with subclasses doing the BitmapFactory
 * call in decodeBitmap. When bounds are read first, decode reuses one Options object for two
 * passes: size only, then a full decode at the computed inSampleSize.
 */
package image.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.player5.MemoryConfig;

import f41.l_2;
import f41.m_2;

public abstract class BitmapDecoder<T> {
    public BitmapDecoder() {
    }

    @m_2
    public final Bitmap decode(T t, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only read the bounds first when the bitmap may need to be downsampled
        options.inJustDecodeBounds = MemoryConfig.maxConcurrent > 1 || (reqWidth > 0 && reqHeight > 0);
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = decodeBitmap(t, options);
        // When bounds were not requested, the first call already decoded the full bitmap.
        if (!options.inJustDecodeBounds) {
            return bitmap;
        }
        // Relies on outWidth and outHeight that the bounds-only pass wrote into options.
        options.inSampleSize = BitmapSampleSizeCalculator.INSTANCE.calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return decodeBitmap(t, options);
    }

    @m_2
    public abstract Bitmap decodeBitmap(T t, @l_2 BitmapFactory.Options options);

    public BitmapDecoder(int i) {
    }
}
