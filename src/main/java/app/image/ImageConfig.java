package app.image;

import android.widget.ImageView;

import cn.ralvitor.image.ImageLoader;

/**
 * The image options that the splash and the room lists hand to the shared image loader.
 */
public class ImageConfig {

    public static class ImageOptions extends ImageLoader.ImageOptions {

        /** The placeholder and the error drawables. */
        public ImageOptions(int placeholder, int error) {
            super(placeholder, error);
        }

        public ImageOptions(int width, int height, ImageView.ScaleType scaleType) {
            super(width, height, scaleType);
        }
    }
}
