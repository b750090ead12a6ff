/*
 * Keeps Glide's fluent chain typed as GlideRequestBuilder. Each override only calls the same
 * RequestBuilder method and casts the result back. A chain like
 * load(url).placeholder(d).override(100, 100) can therefore still reach members declared on this
 * type. Instances come from GlideRequests.as, which passes the manager and the transcode class
 * through the constructor.
 */
package glideapi;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * A request of {@link GlideRequests}, as the generated Glide API gives it: the calls that the app
 * chains hand back this type.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {

    /**
     * Package-private, so only glideapi classes such as GlideRequests create builders.
     * transcodeClass fixes the type the loaded resource is turned into, for example Drawable or
     * File.
     */
    GlideRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager,
                        @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {
        // The cast holds because the parent returns this builder or a clone of it, and
        // Object.clone keeps the runtime subclass. The same holds for every override below.
        return (GlideRequestBuilder<TranscodeType>) super.apply(options);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> dontAnimate() {
        return (GlideRequestBuilder<TranscodeType>) super.dontAnimate();
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> placeholder(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.placeholder(drawable);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> error(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.error(drawable);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> override(int width, int height) {
        // override(200, 100) asks for a 200 by 100 pixel resource instead of the target view's
        // size.
        return (GlideRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> format(@NonNull DecodeFormat format) {
        return (GlideRequestBuilder<TranscodeType>) super.format(format);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> listener(@Nullable RequestListener<TranscodeType> listener) {
        // listener replaces any listeners set before it, while addListener keeps them and appends;
        // passing null here clears them.
        return (GlideRequestBuilder<TranscodeType>) super.listener(listener);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> listener) {
        return (GlideRequestBuilder<TranscodeType>) super.addListener(listener);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
        return (GlideRequestBuilder<TranscodeType>) super.skipMemoryCache(skip);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> load(@Nullable String string) {
        // The three load overloads keep the parent's overload resolution. A String goes to the
        // string model, an Integer to a resource id, and anything else to load(Object).
        return (GlideRequestBuilder<TranscodeType>) super.load(string);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> load(@Nullable Integer resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> load(@Nullable Object model) {
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }
}
