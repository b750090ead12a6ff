package cn.ralvitor.image;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Priority;

import app.image2.GlideImageLoader;

/**
 * The app's shared image loader: one GlideImageLoader that every screen reaches through
 * getInstance(), with the short forms the screens call.
 */
public class ImageLoader extends GlideImageLoader {

    public static final ImageLoader instance = new ImageLoader();

    public static ImageLoader getInstance() {
        return instance;
    }

    public static ImageLoader getLoader() {
        return instance;
    }

    public static ImageLoader get() {
        return instance;
    }

    public void loadImage(Context context, ImageView view, Object source) {
        loadAny(context, view, source, null);
    }

    public void loadImage(Context context, ImageView view, Object source, ImageOptions options) {
        loadAny(context, view, source, options);
    }

    public void loadImage(Context context, ImageView view, String url, int width, int height, ImageOptions options) {
        loadSized(context, view, url, width, height, options);
    }

    public void loadImageWithOptions(Context context, ImageView view, Object source, ImageOptions options) {
        loadAny(context, view, source, options);
    }

    public void displayImage(Context context, ImageView view, Object source) {
        loadAny(context, view, source, null);
    }

    public void displayImage(Context context, ImageView view, Object source, ImageOptions options) {
        loadAny(context, view, source, options);
    }

    public void display(Context context, ImageView view, Object source) {
        loadAny(context, view, source, null);
    }

    public void display(Context context, ImageView view, Object source, ImageOptions options) {
        loadAny(context, view, source, options);
    }

    public void load(Context context, ImageView view, Object source) {
        loadAny(context, view, source, null);
    }

    public void load(Context context, ImageView view, Object source, ImageOptions options) {
        loadAny(context, view, source, options);
    }

    public void clear(Context context, View view) {
        clearView(context, view);
    }

    public void clearImage(Context context, View view) {
        clearView(context, view);
    }

    /**
     * Two ints are the placeholder and the error drawables (GlideImageLoader.buildOptions reads
     * them from width and height); three give a size and a scale type.
     */
    public static class ImageOptions extends app.image2.ImageLoader.ImageOptions {

        public ImageOptions(Priority priority) {
            super(priority);
        }

        public ImageOptions(int width, int height) {
            super(width, height);
        }

        public ImageOptions(int width, int height, ImageView.ScaleType scaleType) {
            super(width, height, scaleType);
        }

        public ImageOptions(ImageView.ScaleType scaleType) {
            super(scaleType);
        }

        public static ImageOptions defaults() {
            return new ImageOptions(ImageDefaults.width, ImageDefaults.height, ImageView.ScaleType.CENTER_CROP);
        }
    }

    public static class Options extends ImageOptions {

        public Options(int width, int height, ImageView.ScaleType scaleType) {
            super(width, height, scaleType);
        }

        public static Options defaults() {
            return new Options(ImageDefaults.width, ImageDefaults.height, ImageView.ScaleType.CENTER_CROP);
        }

        public static Options defaultOptions() {
            return defaults();
        }
    }
}
