/*
 * Pairs a bitmap with a timestamp and a width and height; nothing here keeps these values
 * consistent with each other.
 */
package app.version2;

import android.graphics.Bitmap;

public class BitmapInfo {
    public Bitmap bitmap;
    public long timestamp;
    public int width;
    public int height;

    public BitmapInfo() {}

    public BitmapInfo(int i) {}
}
