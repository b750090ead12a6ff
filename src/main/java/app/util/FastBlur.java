package app.util;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap in memory: a box blur of the given radius, run across the rows and then down the
 * columns, on each colour channel and alpha.
 */
public class FastBlur {

    /**
     * The blurred picture: drawn into the given bitmap when it may be reused and is mutable, else
     * into a copy; null for a radius below 1.
     */
    public static Bitmap fastBlur(Bitmap source, int radius, boolean canReuseInBitmap) {
        if (radius < 1) {
            return null;
        }
        Bitmap bitmap = canReuseInBitmap && source.isMutable()
                ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] buffer = new int[Math.max(w, h)];
        for (int y = 0; y < h; y++) {
            blurLine(pixels, buffer, y * w, 1, w, radius);
        }
        for (int x = 0; x < w; x++) {
            blurLine(pixels, buffer, x, w, h, radius);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Replaces each pixel of one line (length pixels from start, stride apart) with the mean of
     * the pixels within radius of it, the ends clamped.
     */
    private static void blurLine(int[] pixels, int[] buffer, int start, int stride, int length, int radius) {
        for (int i = 0; i < length; i++) {
            int a = 0, r = 0, g = 0, b = 0, count = 0;
            int from = Math.max(0, i - radius);
            int to = Math.min(length - 1, i + radius);
            for (int j = from; j <= to; j++) {
                int p = pixels[start + j * stride];
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
                count++;
            }
            buffer[i] = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
        }
        for (int i = 0; i < length; i++) {
            pixels[start + i * stride] = buffer[i];
        }
    }
}
