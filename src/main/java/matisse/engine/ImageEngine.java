/*
 * Loads the picker's images with Glide: thumbnails as cropped square bitmaps, previews at Glide's
 * default sizing.
 */
package matisse.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads the picker's thumbnails and previews with Glide.
 */
public class ImageEngine {

    public ImageEngine() {
    }

    /** The int argument is ignored. */
    public ImageEngine(int unused) {
    }

    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // Overriding both sides with resize, for example 200, decodes a 200 by 200 bitmap, and
        // centerCrop fills it without distortion.
        Glide.with(context).asBitmap().load(uri).placeholder(placeholder).override(resize, resize).centerCrop().into(imageView);
    }

    public void loadImage(Context context, ImageView imageView, Uri uri) {
        Glide.with(context).load(uri).into(imageView);
    }
}
