package cn.ralvitor.image;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Transformation;
import com.opensource.svgaplayer.SVGAImageView;

import app.image2.GlideImageLoader;
import callback.ImageLoadCallback;
import callback.SvgaLoadListener;
import glide.okhttp.ModelKeyMatcher;

/**
 * The app's shared image loader: one GlideImageLoader that every screen reaches through
 * getInstance(), with the short forms the screens call.
 */
public class ImageLoader extends GlideImageLoader {

    public static final ImageLoader instance = new ImageLoader();

    /** While set, Glide logs at DEBUG level (WeGlideModule reads it when Glide is built). */
    public static boolean debug;

    /**
     * Set once at the application's start. The app passes 0 for both sizes, which leaves the
     * memory and disk budgets that WeGlideModule works out.
     */
    public static void config(boolean debug, int memoryCacheSize, int diskCacheSize) {
        ImageLoader.debug = debug;
    }

    public static ImageLoader getInstance() {
        return instance;
    }

    public static ImageLoader getLoader() {
        return instance;
    }

    public static ImageLoader get() {
        return instance;
    }

    public static ImageLoader instance() {
        return instance;
    }

    public static ImageLoader getImageLoader() {
        return instance;
    }

    /** URLs the matcher accepts are shown as its placeholder instead of being fetched. */
    public void setUrlMatcher(ModelKeyMatcher matcher) {
        init(matcher);
    }

    public void loadAvatar(Context context, ImageView view, String url) {
        loadAvatar(context, view, url, null);
    }

    public void loadModel(Context context, ImageView view, Object source) {
        loadAny(context, view, source, null);
    }

    public void displayImageWithOptions(Context context, ImageView view, Object source, app.image2.ImageLoader.ImageOptions options) {
        loadAny(context, view, source, options);
    }

    /** The placeholder drawable shows while loading and stays on a failure. */
    public void displayWithPlaceholder(Context context, ImageView view, Object source, int placeholderResId) {
        loadAny(context, view, source, new ImageOptions(placeholderResId, placeholderResId));
    }

    /** The options' placeholder shows while loading and its error image on a failure. */
    public void displayWithPlaceholder(Context context, ImageView view, Object source, app.image2.ImageLoader.ImageOptions options) {
        loadAny(context, view, source, options);
    }

    public void loadNetImage(Context context, ImageView view, String url, app.image2.ImageLoader.ImageOptions options) {
        loadAny(context, view, url, options);
    }

    public void displayImageWithOption(Context context, ImageView view, Object source, app.image2.ImageLoader.ImageOptions options) {
        loadAny(context, view, source, options);
    }

    public void displayWithOptions(Context context, ImageView view, Object source, app.image2.ImageLoader.ImageOptions options) {
        loadAny(context, view, source, options);
    }

    public void loadImageWithOption(Context context, ImageView view, Object source, app.image2.ImageLoader.ImageOptions options) {
        loadAny(context, view, source, options);
    }

    public void loadWithOption(Context context, ImageView view, Object source, app.image2.ImageLoader.ImageOptions options) {
        loadAny(context, view, source, options);
    }

    public void loadImageWithPlaceholder(Context context, ImageView view, Object source, app.image2.ImageLoader.ImageOptions options) {
        loadAny(context, view, source, options);
    }

    public void loadWithPlaceholder(Context context, ImageView view, String url, app.image2.ImageLoader.ImageOptions options) {
        loadAny(context, view, url, options);
    }

    public void loadInto(Context context, ImageView view, Object source, app.image2.ImageLoader.ImageOptions options) {
        loadAny(context, view, source, options);
    }

    public void displayUrl(Context context, ImageView view, Object source) {
        loadAny(context, view, source, null);
    }

    public void displayRes(Context context, ImageView view, int resId) {
        loadAny(context, view, resId, null);
    }

    public void show(Context context, ImageView view, Object source) {
        loadAny(context, view, source, null);
    }

    public void loadSimpleImage(Context context, ImageView view, Object source) {
        loadAny(context, view, source, null);
    }

    public void loadBasic(Context context, ImageView view, Object source) {
        loadAny(context, view, source, null);
    }

    /** The transformation replaces the crop or fit that the options ask for. */
    public void loadWithTransform(Context context, ImageView view, String url, app.image2.ImageLoader.ImageOptions options, Transformation transformation) {
        loadTransformed(context, view, url, options, transformation);
    }

    public void loadWithTransformation(Context context, ImageView view, String url, app.image2.ImageLoader.ImageOptions options, Transformation transformation) {
        loadWithTransform(context, view, url, options, transformation);
    }

    public void loadImageWithTransform(Context context, ImageView view, String url, app.image2.ImageLoader.ImageOptions options, Transformation transformation) {
        loadTransformed(context, view, url, options, transformation);
    }

    public void displayBlurTransformationImage(Context context, ImageView view, String url, app.image2.ImageLoader.ImageOptions options, Transformation transformation) {
        loadTransformed(context, view, url, options, transformation);
    }

    /** The image blurred with the given radius. */
    public void loadBlurImage(Context context, ImageView view, String url, int radius) {
        loadTransformed(context, view, url, app.image2.ImageLoader.ImageOptions.defaults(), new app.util.BlurTransformation(radius));
    }

    /** Loads the image without a view; the callback gets it, or hears of the failure. */
    public void load(Context context, String url, app.image2.ImageLoader.ImageOptions options, ImageLoadCallback callback) {
        preload2(context, url, options, callback);
    }

    /** Loads the image without a view; the target gets the drawable, or hears of the failure. */
    public void loadDrawable(Context context, String url, app.image2.ImageLoader.ImageOptions options, ImageLoadCallback target) {
        preload2(context, url, options, target);
    }

    /** Loads the image without a view; the callback gets it, or hears of the failure. */
    public void loadWithCallback(Context context, String url, app.image2.ImageLoader.ImageOptions options, ImageLoadCallback callback) {
        preload2(context, url, options, callback);
    }

    /**
     * Loads the image for the view without showing it in the view: the callback gets it, and
     * clearing the view cancels the load.
     */
    public void loadBoundDrawable(Context context, View view, String url, app.image2.ImageLoader.ImageOptions options, ImageLoadCallback callback) {
        loadIntoView(context, view, url, options, callback);
    }

    public void loadRounded(Context context, ImageView view, String url, int radiusPx) {
        loadWithRadius(context, view, url, radiusPx);
    }

    /**
     * Loads an SVGA movie into the view and plays it; the listener hears the movie or the failure.
     * Without a view nothing loads.
     */
    public void loadSvga(Context context, ImageView view, String url, app.image2.ImageLoader.ImageOptions options, SvgaLoadListener listener) {
        if (context == null || view == null) {
            return;
        }
        loadWithAllCallbacks(context, view, url, options, listener);
    }

    public void loadSvga(Context context, ImageView view, String url) {
        loadSvga(context, view, url, null, null);
    }

    public void loadSvga(Context context, ImageView view, String url, app.image2.ImageLoader.ImageOptions options) {
        loadSvga(context, view, url, options, null);
    }

    public void loadWithCallbacks(Context context, ImageView view, String url, app.image2.ImageLoader.ImageOptions options, SvgaLoadListener listener) {
        loadSvga(context, view, url, options, listener);
    }

    public void loadSvgaWithListener(Context context, ImageView view, String url, app.image2.ImageLoader.ImageOptions options, SvgaLoadListener listener) {
        loadSvga(context, view, url, options, listener);
    }

    public void playSvga(Context context, ImageView view, String url, app.image2.ImageLoader.ImageOptions options, SvgaLoadListener listener) {
        loadSvga(context, view, url, options, listener);
    }

    public void loadSvg(Context context, ImageView view, String url, app.image2.ImageLoader.ImageOptions options, SvgaLoadListener listener) {
        loadSvga(context, view, url, options, listener);
    }

    public void loadLantaRenSvga(Context context, ImageView view, String url, app.image2.ImageLoader.ImageOptions options, SvgaLoadListener listener) {
        loadSvga(context, view, url, options, listener);
    }

    public void loadVoiceRoomSvga(Context context, ImageView view, String url, app.image2.ImageLoader.ImageOptions options, SvgaLoadListener listener) {
        loadSvga(context, view, url, options, listener);
    }

    /** Stops the movie where it is and cancels its load. */
    public void stopSvga(Context context, ImageView view) {
        if (view instanceof SVGAImageView) {
            ((SVGAImageView) view).stopAnimation(false);
        }
        clearView(context, view);
    }

    public void clearSvga(Context context, ImageView view) {
        releaseSvga(context, view);
    }

    /** Stops the movie, lets go of it and cancels its load. */
    public void releaseSvga(Context context, ImageView view) {
        if (view instanceof SVGAImageView) {
            ((SVGAImageView) view).stopAnimation(true);
        }
        clearView(context, view);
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

    public void loadAny(Context context, ImageView view, Object source) {
        loadAny(context, view, source, null);
    }

    public void load(Context context, ImageView view, Object source, ImageOptions options) {
        loadAny(context, view, source, options);
    }

    /** A drawable resource with no options, as the rows that show a fixed icon load it. */
    public void loadResource(Context context, ImageView view, int resourceId) {
        loadResource(context, view, resourceId, null);
    }

    public void loadNetImage(Context context, ImageView view, Object source) {
        loadAny(context, view, source, null);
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

        /** The placeholder and error drawables with a scale type, by their own name. */
        public static class Config extends ImageOptions {

            public Config(int placeholder, int error, ImageView.ScaleType scaleType) {
                super(placeholder, error, scaleType);
            }
        }

        public static ImageOptions defaults() {
            return new ImageOptions(ImageDefaults.width, ImageDefaults.height, ImageView.ScaleType.CENTER_CROP);
        }

        /**
         * The options of an animated image's load. The size asked for is not applied: width and
         * height stay unset, as the loader reads them as the placeholder and error drawables.
         */
        public static class Builder extends ImageOptions {

            public Builder(int width, int height) {
                super(Priority.NORMAL);
            }

            /** Caps an animated image at fps frames a second; 0 leaves its own rate. */
            public Builder setFrameRate(int fps) {
                flags = fps;
                return this;
            }
        }

        /** The placeholder and the error drawables of a load, as ImageOptions reads two ints. */
        public static class Placeholder extends ImageOptions {

            public Placeholder(int placeholderResId, int errorResId) {
                super(placeholderResId, errorResId);
            }
        }
    }

    public static class Options extends ImageOptions {

        /** The placeholder and the error drawables, as ImageOptions reads two ints. */
        public Options(int placeholderResId, int errorResId) {
            super(placeholderResId, errorResId);
        }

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
