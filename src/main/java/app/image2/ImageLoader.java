/*
 * Contract for loading images, GIFs, drawables and files into views, custom targets or callbacks,
 * with most calls taking a Context and an optional ImageOptions. ImageOptions is a mutable,
 * chainable holder for size, scale type, priority, flags and model that callers build per request.
 * The only behaviour defined here is createDefaultTarget, which forwards to createTarget without a
 * callback, and the ImageOptions constructors and setters.
 */
package app.image2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.target.Target;

import callback.GifLoadCallback;
import callback.ImageLoadCallback;
import callback.ResultCallback;
import callback.SvgaLoadListener;
import transform.EdgeTransformation;
import cn.ralvitor.image.ImageDefaults;
import glide.okhttp.ModelKeyMatcher;

import java.io.File;

/**
 * Image loading operations, configured per request by {@link ImageOptions}.
 */
public interface ImageLoader {

    /**
     * Takes the ModelKeyMatcher that the implementation is configured with; the interface itself
     * does not say when it must be called.
     */
    void init(ModelKeyMatcher modelKeyMatcher);

    <T extends ImageView> void loadWithOptions(Context context, T imageView, final Object source, ImageOptions options);

    <T extends ImageView> void loadBasic(Context context, T imageView, final String url);

    <T extends ImageView> void loadGeneric(Context context, T imageView, final Object source);

    <T extends ImageView> void loadSized(Context context, T imageView, final String url, final int width, final int height, final ImageOptions options);

    <T extends ImageView> void loadInto(Context context, T view, final String url, final ImageOptions options);

    void loadGifWithOptions(Context context, ImageView imageView, final String url, final ImageOptions options);

    void loadAvatar(Context context, ImageView imageView, String url, ImageOptions options);

    void preload2(Context context, final String url, final ImageOptions options, final ImageLoadCallback callback);

    void loadIntoView(Context context, View view, String url, ImageOptions options, ImageLoadCallback callback);

    void loadDrawable(Context context, final String url, final ImageOptions options, ImageLoadCallback callback);

    /**
     * The target is annotated nullable, so implementations must accept a null target.
     */
    void clearTarget(Context context, @Nullable Target<?> target);

    void clearView(Context context, View view);

    /**
     * Pausing and resuming are scoped to the given Context; the interface does not enforce that
     * resume follows pause.
     */
    void pauseRequests(Context context);

    void resumeRequests(Context context);

    /**
     * Both the options and the SVGA listener may be null.
     */
    void loadWithAllCallbacks(
            Context context,
            ImageView target,
            String url,
            @Nullable ImageOptions options,
            @Nullable SvgaLoadListener targetAudioCallback
    );

    /**
     * Convenience overload that passes a null ResultCallback to createTarget; its result is
     * nullable like createTarget's.
     */
    @Nullable
    default Target<Drawable> createDefaultTarget(Context context, String url, int width, int height, ImageOptions options, ImageView.ScaleType scaleType) {
        return createTarget(context, url, width, height, options, scaleType, null);
    }

    /**
     * May return null, so callers must check before using the target.
     */
    @Nullable
    Target<Drawable> createTarget(Context context, String url, int width, int height, ImageOptions options, ImageView.ScaleType scaleType, @Nullable ResultCallback callback);

    void loadThumbnail(Context context, ImageView imageView, String url);

    void loadDrawableRes(Context context, ImageView imageView, int resourceId);

    void setPlaceholder(Context context, ImageView imageView, int resourceId);

    void loadAny(Context context, ImageView imageView, Object source, @Nullable ImageOptions options);

    void loadWithRadius(Context context, ImageView imageView, String url, int roundingPx);

    void loadWithConfig(Context context, ImageView imageView, String url, ImageOptions options);

    void loadWithTransition(Context context, ImageView imageView, String url, int timeout, EdgeTransformation.EdgeSides edgeSides);

    void loadSizedRes(Context context, ImageView view, int width, int height);

    void loadFull(Context context, ImageView view, Object source, ImageOptions options, ImageLoadCallback callback);

    void loadResized(Context context, ImageView imageView, String url, int width, int height, ImageOptions options);

    /**
     * The result may be null and the callback is optional, so a caller may get neither a target
     * nor a notification.
     */
    @Nullable
    Target<File> downloadFile(Context context, final String url, @Nullable ResultCallback callback);

    void loadWithPlaceholder(Context context, ImageView view, String url, int placeholderResId);

    void loadResource(Context context, ImageView view, int resourceId, ImageOptions options);

    void loadIntoTarget(Context context, ImageView view, Object object, ImageOptions options);

    void loadTransformed(Context context, ImageView view, String url, ImageOptions options, Transformation transformation);

    void loadWithListener(final Context context, final ImageView view, final String url, GifLoadCallback callback);

    void loadSimple(Context context, ImageView view, Object source);

    void loadUrl(Context context, ImageView view, String url);

    /**
     * Mutable per-request settings; each setter returns this for chaining, and instances are not
     * copied, so sharing one across requests shares its changes.
     */
    public static class ImageOptions {

        /**
         * Marks an unset dimension; every constructor starts width and height at this before
         * applying its own values.
         */
        public static final int UNSET = -1;
        /**
         * Every constructor leaves the model null; nothing in this class sets it.
         */
        public Object model;
        public int width;
        public int height;
        public ImageView.ScaleType scaleType;
        public int flags;
        public Priority priority;

        /**
         * Width and height stay UNSET and scaleType stays null; the NORMAL default is overwritten
         * by the argument, so passing null leaves the priority null.
         */
        public ImageOptions(Priority priority) {
            this.model = null;
            this.width = UNSET;
            this.height = UNSET;
            this.flags = 0;
            this.priority = Priority.NORMAL;
            this.priority = priority;
        }

        /**
         * Explicit size with CENTER_CROP as the scale type.
         */
        public ImageOptions(int width, int height) {
            this.model = null;
            this.width = UNSET;
            this.height = UNSET;
            this.flags = 0;
            this.priority = Priority.NORMAL;
            this.width = width;
            this.height = height;
            this.scaleType = ImageView.ScaleType.CENTER_CROP;
        }

        public ImageOptions(int width, int height, ImageView.ScaleType scaleType) {
            this.model = null;
            this.width = UNSET;
            this.height = UNSET;
            this.flags = 0;
            this.priority = Priority.NORMAL;
            this.width = width;
            this.height = height;
            this.scaleType = scaleType;
        }

        /**
         * The size comes from the ImageDefaults values, and only the scale type is chosen by the
         * caller.
         */
        public ImageOptions(ImageView.ScaleType scaleType) {
            this.model = null;
            this.width = UNSET;
            this.height = UNSET;
            this.flags = 0;
            this.priority = Priority.NORMAL;
            this.width = ImageDefaults.width;
            this.height = ImageDefaults.height;
            this.scaleType = scaleType;
        }

        /**
         * Same values as the ImageDefaults size with CENTER_CROP.
         */
        public static ImageOptions defaults() {
            return new ImageOptions(ImageDefaults.width, ImageDefaults.height, ImageView.ScaleType.CENTER_CROP);
        }

        /**
         * No validation is done, so passing UNSET resets the height to unset.
         */
        public ImageOptions setHeight(final int height) {
            this.height = height;
            return this;
        }

        public Priority getPriority() {
            return this.priority;
        }

        public ImageOptions setWidth(final int width) {
            this.width = width;
            return this;
        }

        public ImageOptions setFlags(final int flags) {
            // Negative flags are clamped, e.g. -3 becomes 0, so flags is never negative after this
            // call.
            this.flags = Math.max(0, flags);
            return this;
        }

        public ImageOptions setPriority(final Priority priority) {
            this.priority = priority;
            return this;
        }

        public ImageOptions setScaleType(ImageView.ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }
    }
}
