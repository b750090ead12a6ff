/*
 * Turns the app's ImageLoader calls into Glide requests, choosing for each call a decoder (plain
 * drawable, GIF, the animated image type, or a downloaded file), a target and a set of
 * RequestOptions. Most public methods forward to a few private loaders, and each loader branches
 * three ways. A String model that the shared urlFilter matches is swapped for the white cover
 * placeholder drawable. An Integer model is loaded as a resource with disk caching off. Any other
 * model loads as given. Options come from buildOptions, where isFormat's extension check turns the
 * default scale transformation off for WebP models, and most loaders catch and log the
 * IllegalArgumentException Glide throws for a destroyed activity.
 */
package app.image2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.opensource.svgaplayer.SVGAImageView;

import java.io.File;

import app.player5.AnimatedImage;
import callback.GifLoadCallback;
import callback.ImageLoadCallback;
import callback.ResultCallback;
import callback.SvgaLoadListener;
import cn.lannenia.sweet.R;
import glideapi.GlideRequestBuilder;
import glideapi.GlideRequests;
import logging.Logger;
import transform.CircleTransformation;
import transform.EdgeTransformation;
import transform.RoundTransformation;
import glide.okhttp.ModelKeyMatcher;

/**
 * The only instance state is urlFilter, written by init and read by every loader when its request
 * is built. Any ImageLoader method can be called at any time; before init the filter is null and
 * no model is replaced.
 */
public class GlideImageLoader implements ImageLoader {

    // The animated WebP frame loader's keys: who plays the animation, and the highest frame rate.
    static final Option<Object> PLAYBACK_OWNER = Option.memory("WebpFrameLoader.PlaybackOwner");
    /**
     * Option.memory keys count toward Glide's memory cache key but not its disk cache key, so one
     * file on disk serves requests that differ only in owner or frame rate limit; buildOptions
     * fills both from ImageOptions.
     */
    static final Option<Integer> FRAME_RATE_LIMIT = Option.memory("WebpFrameLoader.FrameRateLimit");

    // Models matched by this filter are replaced by the white cover placeholder.
    public ModelKeyMatcher urlFilter;

    public GlideImageLoader() {
    }

    public GlideImageLoader(int unused) {
    }

    /**
     * Swaps the filter for every request built after this call; a request already started keeps
     * the placeholder decision made when it was built. Passing null turns filtering off, because
     * every check tests urlFilter for null before calling matches.
     */
    @Override
    public void init(ModelKeyMatcher urlFilter) {
        this.urlFilter = urlFilter;
    }

    /**
     * Goes through buildRequest with -1 for both sizes and no config, so default options and the
     * view's own scale type decide the result.
     */
    @Override
    public <T extends ImageView> void loadGeneric(Context context, T view, Object model) {
        this.loadIntoView(context, view, model, -1, -1, null);
    }

    /**
     * Routes through loadSized so the GIF and SVGA extension checks pick the decoder, with -1
     * sizes meaning no explicit override.
     */
    @Override
    public <T extends ImageView> void loadInto(Context context, T view, String imageUrl, ImageOptions config) {
        this.loadSized(context, view, imageUrl, -1, -1, config);
    }

    /**
     * A null config is replaced by ImageOptions.defaults() further down, except on the SVGA branch
     * of loadSized, where a null config sets the target frame rate to 0.
     */
    @Override
    public <T extends ImageView> void loadBasic(Context context, T view, String imageUrl) {
        this.loadInto(context, view, imageUrl, null);
    }


    /**
     * Skips the extension dispatch of loadSized, so a GIF URL passed here is decoded by the
     * default drawable path with dontAnimate applied.
     */
    @Override
    public <T extends ImageView> void loadWithOptions(Context context, T view, Object model, ImageOptions config) {
        this.loadIntoView(context, view, model, -1, -1, config);
    }

    /**
     * With a null callback the ImageView target shows the drawable itself instead of handing it
     * off.
     */
    @Override
    public void loadIntoTarget(Context context, ImageView view, Object model, ImageOptions config) {
        this.loadIntoViewWithCallback(context, view, model, config, null);
    }

    /**
     * Uses the same circle-cropped path as loadAvatar, with default options because config is
     * null.
     */
    @Override
    public void loadUrl(Context context, ImageView view, String imageUrl) {
        this.loadCircle(context, view, imageUrl, null);
    }

    @Override
    public void loadAvatar(Context context, ImageView view, String imageUrl, ImageOptions config) {
        this.loadCircle(context, view, imageUrl, config);
    }

    /**
     * All four corners are rounded by radius, and the target waits for layout before its size is
     * read.
     */
    @Override
    public void loadWithRadius(Context context, ImageView view, String imageUrl, int radius) {
        this.loadWithRadiusTarget(context, view, imageUrl, null, radius);
    }

    /**
     * placeholderId is handed to a RoundTransformation, with 0 as its third argument, and
     * loadWithTransformation applies that transformation on top of the default options.
     */
    @Override
    public void loadWithPlaceholder(Context context, ImageView view, String imageUrl, int placeholderId) {
        this.loadWithTransformation(context, view, imageUrl, ImageOptions.defaults(), new RoundTransformation(context, placeholderId, 0));
    }

    /**
     * loadImage is the one drawable loader that never calls dontAnimate, so an animated GIF
     * reached through it keeps animating.
     */
    @Override
    public void loadThumbnail(Context context, ImageView view, String thumbnailUrl) {
        this.loadImage(context, view, thumbnailUrl, null);
    }

    /**
     * Same loadImage path as loadThumbnail but with the caller's options, so GIF animation is kept
     * here too.
     */
    @Override
    public void loadGifWithOptions(Context context, ImageView view, String gifUrl, ImageOptions config) {
        this.loadImage(context, view, gifUrl, config);
    }

    /**
     * Forces GIF decoding through loadGif; a model whose data is not a GIF fails to decode instead
     * of falling back to a still image.
     */
    @Override
    public void loadWithConfig(Context context, ImageView view, String imageUrl, ImageOptions config) {
        this.loadGif(context, view, imageUrl, -1, -1, config);
    }

    /**
     * The callback only hears about a successful GIF; loadGifWithCallback's failure handlers never
     * call it.
     */
    @Override
    public void loadWithListener(Context context, ImageView view, String imageUrl, GifLoadCallback callback) {
        this.loadGifWithCallback(context, view, imageUrl, null, callback);
    }

    /**
     * An Integer model makes buildRequest turn disk caching off, since a resource is already on
     * the device.
     */
    @Override
    public void loadResource(Context context, ImageView view, int resourceId, ImageOptions config) {
        this.loadIntoView(context, view, resourceId, -1, -1, config);
    }

    @Override
    public void loadFull(Context context, ImageView view, Object model, ImageOptions config, ImageLoadCallback callback) {
        this.loadIntoViewWithCallback(context, view, model, config, callback);
    }

    /**
     * Loads without any view and reports both success and failure, through
     * loadDrawableWithCallback's SimpleTarget.
     */
    @Override
    public void preload2(Context context, String imageUrl, ImageOptions config, ImageLoadCallback callback) {
        this.loadDrawableWithCallback(context, imageUrl, config, callback);
    }

    /**
     * fetchDrawable reports only success; a failed load calls nothing on the callback.
     */
    @Override
    public void loadDrawable(Context context, String imageUrl, ImageOptions config, ImageLoadCallback callback) {
        this.fetchDrawable(context, imageUrl, config, callback);
    }

    /**
     * Accepts any View: an ImageView gets an ImageViewTarget, and any other view gets a
     * CustomViewTarget that only passes results to the callback.
     */
    @Override
    public void loadIntoView(Context context, View view, String imageUrl, ImageOptions config, ImageLoadCallback callback) {
        this.loadIntoViewWithCallback(context, view, imageUrl, config, callback);
    }

    /**
     * preload decodes the image into Glide's caches at width by height without showing it. The
     * returned target is what clearTarget needs later, and null means the request could not start
     * because the activity was already destroyed.
     */
    @Nullable
    @Override
    public Target<Drawable> createDefaultTarget(Context context, String imageUrl, int width, int height, ImageOptions config, ImageView.ScaleType scaleType) {
        try {
            return buildRequest(context, imageUrl, width, height, config, scaleType).preload(width, height);
        } catch (IllegalArgumentException e) {
            Logger.error("You cannot start a load for a destroyed activity.");
            return null;
        }
    }

    @Nullable
    @Override
    public Target<Drawable> createTarget(Context context, String imageUrl, int width, int height, ImageOptions config, ImageView.ScaleType scaleType, @Nullable final ResultCallback callback) {
        // Without a callback there is nothing to observe, so the plain preload path is used.
        if (callback == null) return createDefaultTarget(context, imageUrl, width, height, config, scaleType);
        try {
            return buildRequest(context, imageUrl, width, height, config, scaleType).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Both listener methods return false, so Glide still completes the preload
                    // target normally and the callback only observes the outcome.
                    callback.onResult(false);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    callback.onResult(true);
                    return false;
                }
            }).preload(width, height);
        } catch (IllegalArgumentException e) {
            // A request that cannot start reports false through the same callback, so the caller
            // gets exactly one result in either case.
            callback.onResult(false);
            return null;
        }

    }

    /**
     * Clears through the application context's request manager, which does not throw for a
     * destroyed activity the way Glide.with(activity) does; any exception while clearing is
     * ignored.
     */
    @Override
    public void clearTarget(Context context, @Nullable Target<?> target) {
        if (context == null || target == null) return;
        try {
            ((GlideRequests) Glide.with(context.getApplicationContext())).clear(target);
        } catch (Exception ignored) {
        }
    }

    /**
     * Acts only on the request manager tied to this context's lifecycle, so loads started with a
     * different context are not resumed. Nothing is caught here, so a destroyed activity's
     * IllegalArgumentException reaches the caller.
     */
    @Override
    public void resumeRequests(Context context) {
        ((GlideRequests) Glide.with(context)).resumeRequests();
    }

    /**
     * Like resumeRequests, this affects only the manager for this context, and nothing is caught.
     */
    @Override
    public void pauseRequests(Context context) {
        ((GlideRequests) Glide.with(context)).pauseRequests();
    }

    @Override
    public <T extends ImageView> void loadSized(Context context, T ivBanner, String bannerUrl, int widthPx, int heightPx, ImageOptions options) {
        if (isFormat(context, bannerUrl, ".gif")) {
            this.loadResized(context, ivBanner, bannerUrl, widthPx, heightPx, options);
        } else if (isFormat(context, bannerUrl, ".svga")) {
            if (ivBanner instanceof SVGAImageView) {
                ((SVGAImageView) ivBanner).setTargetFps(options == null ? 0 : options.flags);
                this.loadIntoView(context, ivBanner, bannerUrl, widthPx, heightPx, options);
            }
        } else {
            this.loadIntoView(context, ivBanner, bannerUrl, widthPx, heightPx, options);
        }
    }

    /**
     * desiredWidth and desiredHeight become loadGif's override size; -1 leaves the size to the
     * view.
     */
    @Override
    public void loadResized(Context context, ImageView view, String gifUrl, int desiredWidth, int desiredHeight, ImageOptions config) {
        this.loadGif(context, view, gifUrl, desiredWidth, desiredHeight, config);
    }

    /**
     * downloadOnly fetches the source data into Glide's disk cache and yields its File; preload()
     * starts the fetch without a view. The urlFilter is not consulted here, so filtered URLs are
     * still downloaded.
     */
    @Nullable
    @Override
    public Target<File> downloadFile(Context context, String imageUrl, @Nullable final ResultCallback callback) {
        try {
            GlideRequestBuilder<File> builder = ((GlideRequests) Glide.with(context)).downloadOnly().load(imageUrl);
            return (callback != null ? builder.listener(new RequestListener<File>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                    callback.onResult(false);
                    return false;
                }

                @Override
                public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                    callback.onResult(true);
                    return false;
                }
            }) : builder).preload();
        } catch (IllegalArgumentException e) {
            // A request that cannot start is reported as false, and the null return tells the
            // caller there is no target to clear.
            if (callback != null) callback.onResult(false);
            return null;
        }

    }

    /**
     * Unlike clearTarget this uses the given context, and any exception, including one for a
     * destroyed activity, is swallowed.
     */
    @Override
    public void clearView(Context context, View view) {
        try {
            ((GlideRequests) Glide.with(context)).clear(view);
        } catch (Exception ignored) {
        }
    }

    /**
     * Decodes the resource as a GIF with disk caching off, through loadGif's Integer branch, at
     * the view's own size.
     */
    @Override
    public void loadDrawableRes(Context context, ImageView view, int resId) {
        loadGif(context, view, resId, -1, -1, null);
    }

    /**
     * The resource is loaded as the image itself through loadResource, not set as a Glide
     * placeholder.
     */
    @Override
    public void setPlaceholder(Context context, ImageView view, int placeholderId) {
        this.loadResource(context, view, placeholderId, null);
    }

    /**
     * Every branch skips the memory cache, so each call decodes again from disk or the network,
     * and dontAnimate makes GIF results static. Any exception is caught and ignored, so a failed
     * start is silent here.
     */
    @Override
    public void loadAny(Context context, ImageView view, Object model, @Nullable ImageOptions options) {
        // SVGA URL models go through the animated path with its own playback handling.
        if (model instanceof String && isFormat(context, model, ".svga")) {
            loadWithAllCallbacks(context, view, (String) model, options, null);
            return;
        }
        try {
            // && binds tighter than ?:, so this reads (urlFilter != null && model instanceof
            // String) ? matches : false, and matches is only called on a String when a filter is
            // set. The same test opens every loader below.
            if (urlFilter != null && model instanceof String ? urlFilter.matches((String) model) : false) {
                ((GlideRequests) Glide.with(context))
                        .load(R.drawable.cover_white_place_holder)
                        .skipMemoryCache(true)
                        .apply(buildOptions(options, !isFormat(context, model, ".webp")))
                        .dontAnimate()
                        .into(view);
            } else if (model instanceof Integer) {
                ((GlideRequests) Glide.with(context))
                        .load((Integer) model)
                        .skipMemoryCache(true)
                        .apply(buildOptions(options, !isFormat(context, model, ".webp")))
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(view);
            } else {
                ((GlideRequests) Glide.with(context))
                        .load(model)
                        .skipMemoryCache(true)
                        .apply(buildOptions(options, !isFormat(context, model, ".webp")))
                        .dontAnimate()
                        .into(view);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Same target logic as loadFull, with default options and no callback, so the drawable is set
     * on the view directly.
     */
    @Override
    public void loadSimple(Context context, ImageView view, Object model) {
        this.loadIntoViewWithCallback(context, view, model, null, null);
    }

    @Override
    public void loadTransformed(Context context, ImageView view, String imageUrl, ImageOptions config, Transformation transformation) {
        this.loadWithTransformation(context, view, imageUrl, config, transformation);
    }

    /**
     * Only the edges listed in sides are rounded by radii; options are the defaults because config
     * is null.
     */
    @Override
    public void loadWithTransition(Context context, ImageView ivBanner, String bannerUrl, int radii, EdgeTransformation.EdgeSides sides) {
        this.loadWithTransformType(context, ivBanner, bannerUrl, null, radii, sides);
    }

    /**
     * sizePx goes into the RoundTransformation constructor, which loadWithTransformation applies
     * over default options.
     */
    @Override
    public void loadSizedRes(Context context, ImageView view, int resId, int sizePx) {
        this.loadWithTransformation(context, view, resId, ImageOptions.defaults(), new RoundTransformation(context, sizePx, 0));
    }

    /**
     * Takes the view's scale type so that buildRequest can add a matching transformation when the
     * options set none.
     */
    private <T extends ImageView> void loadIntoView(
            Context context, T view, Object model, int desiredWidth, int desiredHeight, ImageOptions config) {
        try {
            // Reading the scale type before the load lets a WebP model, which gets no transform
            // from buildOptions, still follow the view's layout, for example FIT_XY becomes
            // optionalCenterInside.
            ImageView.ScaleType scaleType = view.getScaleType();
            buildRequest(context, model, desiredWidth, desiredHeight, config, scaleType).into(view);
        } catch (IllegalArgumentException e) {
            Logger.error("You cannot start a load for a destroyed activity.");
        }
    }

    /**
     * Shared builder for the view and preload paths: it defaults the config, picks the model
     * (placeholder, resource or as given), applies options and the scale-type fallback, turns off
     * animation, and sets the size.
     */
    private RequestBuilder<Drawable> buildRequest(Context context, Object model, int desiredWidth, int desiredHeight, ImageOptions config, ImageView.ScaleType scaleType) {
        ImageOptions requestConfig = config != null ? config : ImageOptions.defaults();
        // A true result here means the real model is never requested; the white cover placeholder
        // loads in its place.
        boolean isSingle = urlFilter != null && model instanceof String ? urlFilter.matches((String) model) : false;
        // For a non-WebP model with default options, buildOptions already adds centerCrop, which
        // marks a transformation as set and makes the scale-type step below do nothing.
        RequestOptions requestOptions = buildOptions(requestConfig, !isFormat(context, model, ".webp"));
        // applyScaleType has to run after buildOptions because it only acts when no transformation
        // is set yet; reversing the two would let buildOptions' center crop override the view's
        // scale type.
        applyScaleType(requestOptions, scaleType);
        GlideRequestBuilder<Drawable> requestBuilder = isSingle
                ? ((GlideRequests) Glide.with(context)).load(R.drawable.cover_white_place_holder)
                : model instanceof Integer
                        ? ((GlideRequests) Glide.with(context)).load((Integer) model).diskCacheStrategy(DiskCacheStrategy.NONE)
                        : ((GlideRequests) Glide.with(context)).load(model);
        // With -1 for both sizes, which Glide does not accept as an override size, the target's
        // measured size is used instead; dontAnimate makes any GIF result a still image.
        return requestBuilder.apply(requestOptions).dontAnimate().override(desiredWidth, desiredHeight);
    }

    /**
     * Loads an SVGA URL through the animated image request and, for an SVGAImageView target, hands
     * the result to the view in the listener. Filtered URLs get the placeholder without any
     * listener, so the callback is never called for them.
     */
    @Override
    public void loadWithAllCallbacks(
            Context context, ImageView view, String imageUrl, ImageOptions config, @Nullable final SvgaLoadListener callback) {
        try {
            if (view instanceof SVGAImageView) {
                ((SVGAImageView) view).setTargetFps(config == null ? 0 : config.flags);
            }
            // imageUrl is not checked for type here, since this method only takes Strings; a null
            // imageUrl is passed to matches as is.
            if (urlFilter != null ? urlFilter.matches(imageUrl) : false) {
                ((GlideRequests) Glide.with(context))
                        .load(R.drawable.cover_white_place_holder)
                        .apply(buildOptions(config, true))
                        .dontAnimate()
                        .into(view);
            } else {
                ((GlideRequests) Glide.with(context))
                        .i()
                        .skipMemoryCache(true)
                        .load(imageUrl)
                        .apply(buildOptions(config, true))
                        .dontAnimate()
                        .listener(new RequestListener<AnimatedImage>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException errException, Object touchTarget, Target<AnimatedImage> target, boolean isFirstResource) {
                                if (callback != null) {
                                    callback.onLoadFailed();
                                }
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(AnimatedImage resource, Object touchTarget, Target<AnimatedImage> target, DataSource dataSource, boolean isFirstResource) {
                                // The callback gets resource.data only when the resource is
                                // non-null, but the view hand-off below still runs either way.
                                if (callback != null && resource != null) {
                                    callback.onLoadReady(resource.data);
                                }
                                // Hand the result to the SVGA view directly and start playback.
                                if (target instanceof ImageViewTarget) {
                                    View targetView = ((ImageViewTarget<?>) target).getView();
                                    if (targetView instanceof SVGAImageView) {
                                        ((SVGAImageView) targetView).setImageDrawable(resource);
                                        ((SVGAImageView) targetView).s();
                                        // Returning true tells Glide the listener has handled the
                                        // result, so the target's own setResource is skipped and
                                        // the drawable is not set twice.
                                        return true;
                                    }
                                }
                                // Any other target, including one for a plain ImageView, falls
                                // back to Glide's normal display of the resource.
                                return false;
                            }
                        })
                        .into(view);
            }
        } catch (IllegalArgumentException e) {
            // Logs the exception's own message instead of the fixed destroyed-activity text the
            // other loaders use.
            Logger.error(e.getMessage());
        }
    }

    /**
     * Rounds all corners by roundRadius on a hand-built ImageViewTarget. The Integer branch turns
     * disk caching off, and the transformation is set after apply so it replaces buildOptions'
     * scale transform.
     */
    private void loadWithRadiusTarget(Context context, final ImageView view, Object model, ImageOptions config, int roundRadius) {
        try {
            final ImageOptions configOptions = config != null ? config : ImageOptions.defaults();
            ViewTarget viewTarget = new ImageViewTarget<Drawable>(view) {
                @Override
                protected void setResource(final @Nullable Drawable resource) {
                    view.setImageDrawable(resource);
                }
            };
            // waitForLayout makes the target read its size only after the view is laid out,
            // instead of taking a size from the view's layout params before layout.
            viewTarget.waitForLayout();
            if (urlFilter != null && model instanceof String ? urlFilter.matches((String) model) : false) {
                ((GlideRequests) Glide.with(context))
                        .load(R.drawable.cover_white_place_holder)
                        .apply(buildOptions(configOptions, !isFormat(context, model, ".webp")))
                        .dontAnimate()
                        .transform(new EdgeTransformation(context, roundRadius, EdgeTransformation.EdgeSides.ALL))
                        .into(viewTarget);
            } else if (model instanceof Integer) {
                ((GlideRequests) Glide.with(context))
                        .load((Integer) model)
                        .apply(buildOptions(configOptions, !isFormat(context, model, ".webp")))
                        .dontAnimate()
                        .transform(new EdgeTransformation(context, roundRadius, EdgeTransformation.EdgeSides.ALL))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(viewTarget);
            } else {
                ((GlideRequests) Glide.with(context))
                        .load(model)
                        .apply(buildOptions(configOptions, !isFormat(context, model, ".webp")))
                        .dontAnimate()
                        .transform(new EdgeTransformation(context, roundRadius, EdgeTransformation.EdgeSides.ALL))
                        .into(viewTarget);
            }
        } catch (IllegalArgumentException e) {
            Logger.error("You cannot start a load for a destroyed activity.");
        }
    }

    /**
     * Crops the image to a circle. transform after apply replaces the scale transform buildOptions
     * set, so the circle transformation is the only one applied and its crop decides the framing.
     */
    private void loadCircle(Context context, ImageView view, Object model, ImageOptions config) {
        try {
            config = config != null ? config : ImageOptions.defaults();
            if (urlFilter != null && model instanceof String ? urlFilter.matches((String) model) : false) {
                ((GlideRequests) Glide.with(context))
                        .load(R.drawable.cover_white_place_holder)
                        .apply(buildOptions(config, !isFormat(context, model, ".webp")))
                        .dontAnimate()
                        .transform(new CircleTransformation(0))
                        .into(view);
            } else if (model instanceof Integer) {
                ((GlideRequests) Glide.with(context))
                        .load((Integer) model)
                        .apply(buildOptions(config, !isFormat(context, model, ".webp")))
                        .dontAnimate()
                        .transform(new CircleTransformation(0))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(view);
            } else {
                ((GlideRequests) Glide.with(context))
                        .load(model)
                        .apply(buildOptions(config, !isFormat(context, model, ".webp")))
                        .dontAnimate()
                        .transform(new CircleTransformation(0))
                        .into(view);
            }
        } catch (IllegalArgumentException e) {
            Logger.error("You cannot start a load for a destroyed activity.");
        }
    }

    /**
     * Like loadWithRadiusTarget but with a caller-chosen set of edges and a plain into(view), so
     * the size is taken without waiting for layout.
     */
    private void loadWithTransformType(Context context, ImageView view, Object model, ImageOptions config, int roundRadius, EdgeTransformation.EdgeSides edgeSides) {
        try {
            config = config != null ? config : ImageOptions.defaults();

            if (urlFilter != null && model instanceof String ? urlFilter.matches((String) model) : false) {
                ((GlideRequests) Glide.with(context))
                        .load(R.drawable.cover_white_place_holder)
                        .apply(buildOptions(config, !isFormat(context, model, ".webp")))
                        .dontAnimate()
                        .transform(new EdgeTransformation(context, roundRadius, edgeSides))
                        .into(view);
            } else if (model instanceof Integer) {
                ((GlideRequests) Glide.with(context))
                        .load((Integer) model)
                        .apply(buildOptions(config, !isFormat(context, model, ".webp")))
                        .dontAnimate()
                        .transform(new EdgeTransformation(context, roundRadius, edgeSides))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(view);
            } else {
                ((GlideRequests) Glide.with(context))
                        .load(model)
                        .apply(buildOptions(config, !isFormat(context, model, ".webp")))
                        .dontAnimate()
                        .transform(new EdgeTransformation(context, roundRadius, edgeSides))
                        .into(view);
            }
        } catch (IllegalArgumentException e) {
            Logger.error("You cannot start a load for a destroyed activity.");
        }
    }

    /**
     * Decodes the model as a GIF. A URL keeps the decoded resource in the disk cache (RESOURCE),
     * while a resource id caches nothing. ARGB_8888 is requested for the frames. ImageViewTarget
     * starts Animatable resources such as GifDrawable by itself, so setResource only assigns the
     * drawable.
     */
    private void loadGif(Context context, final ImageView view, Object model, int width, int height, ImageOptions config) {
        try {
            config = config != null ? config : ImageOptions.defaults();
            if (urlFilter != null && model instanceof String ? urlFilter.matches((String) model) : false) {
                ((GlideRequests) Glide.with(context))
                        .asGif()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .load(R.drawable.cover_white_place_holder)
                        .apply(buildOptions(config, true))
                        .override(width, height)
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .into(new ImageViewTarget<GifDrawable>(view) {
                            @Override
                            protected void setResource(@Nullable GifDrawable resource) {
                                view.setImageDrawable(resource);
                            }
                        });
            } else if (model instanceof Integer) {
                ((GlideRequests) Glide.with(context))
                        .asGif()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .load((Integer) model)
                        .apply(buildOptions(config, true))
                        .override(width, height)
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .into(new ImageViewTarget<GifDrawable>(view) {
                            @Override
                            protected void setResource(@Nullable GifDrawable resource) {
                                view.setImageDrawable(resource);
                            }
                        });
            } else {
                ((GlideRequests) Glide.with(context))
                        .asGif()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .load(model)
                        .apply(buildOptions(config, true))
                        .override(width, height)
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .into(new ImageViewTarget<GifDrawable>(view) {
                            @Override
                            protected void setResource(@Nullable GifDrawable resource) {
                                view.setImageDrawable(resource);
                            }
                        });
            }
        } catch (IllegalArgumentException e) {
            Logger.error("You cannot start a load for a destroyed activity.");
        }
    }

    /**
     * Same three GIF branches as loadGif, but into(view) is used with no size override, and a
     * listener forwards each ready GifDrawable. Both listener methods return false, so the view
     * still shows the GIF, and failures never reach the callback.
     */
    private void loadGifWithCallback(
            Context context, ImageView view, Object model, ImageOptions config, final GifLoadCallback callback) {
        try {
            config = config != null ? config : ImageOptions.defaults();
            if (urlFilter != null && model instanceof String ? urlFilter.matches((String) model) : false) {
                ((GlideRequests) Glide.with(context))
                        .asGif()
                        .load(R.drawable.cover_white_place_holder)
                        .apply(buildOptions(config, true))
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .addListener(new RequestListener<GifDrawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException errException, Object touchTarget, Target<GifDrawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GifDrawable resource, Object touchTarget, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                if (callback != null) {
                                    callback.onLoadReady(resource);
                                }
                                return false;
                            }
                        })
                        .into(view);
            } else if (model instanceof Integer) {
                ((GlideRequests) Glide.with(context))
                        .asGif()
                        .load((Integer) model)
                        .apply(buildOptions(config, true))
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .addListener(new RequestListener<GifDrawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException errException, Object touchTarget, Target<GifDrawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GifDrawable resource, Object touchTarget, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                if (callback != null) {
                                    callback.onLoadReady(resource);
                                }
                                return false;
                            }
                        })
                        .into(view);
            } else {
                ((GlideRequests) Glide.with(context))
                        .asGif()
                        .load(model)
                        .apply(buildOptions(config, true))
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .addListener(new RequestListener<GifDrawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException errException, Object touchTarget, Target<GifDrawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GifDrawable resource, Object touchTarget, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                if (callback != null) {
                                    callback.onLoadReady(resource);
                                }
                                return false;
                            }
                        })
                        .into(view);
            }
        } catch (IllegalArgumentException e) {
            Logger.error("You cannot start a load for a destroyed activity.");
        }
    }

    /**
     * Plain drawable load with none of the other loaders' dontAnimate call, so an animated GIF
     * stays animated, and with no size override or extra transformation.
     */
    private void loadImage(Context context, ImageView view, Object model, ImageOptions config) {
        try {
            config = config != null ? config : ImageOptions.defaults();
            if (urlFilter != null && model instanceof String ? urlFilter.matches((String) model) : false) {
                ((GlideRequests) Glide.with(context))
                        .load(R.drawable.cover_white_place_holder)
                        .apply(buildOptions(config, !isFormat(context, model, ".webp")))
                        .into(view);
            } else if (model instanceof Integer) {
                ((GlideRequests) Glide.with(context))
                        .load((Integer) model)
                        .apply(buildOptions(config, !isFormat(context, model, ".webp")))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(view);
            } else {
                ((GlideRequests) Glide.with(context))
                        .load(model)
                        .apply(buildOptions(config, !isFormat(context, model, ".webp")))
                        .into(view);
            }
        } catch (IllegalArgumentException e) {
            Logger.error("You cannot start a load for a destroyed activity.");
        }
    }

    /**
     * Loads into a SimpleTarget with no size given, so the drawable is decoded at its original
     * dimensions. Only onResourceReady is overridden, so the callback hears only about success.
     */
    private void fetchDrawable(Context context, Object model, ImageOptions config, final ImageLoadCallback callback) {
        try {
            config = config != null ? config : ImageOptions.defaults();
            if (urlFilter != null && model instanceof String ? urlFilter.matches((String) model) : false) {
                ((GlideRequests) Glide.with(context))
                        .load(R.drawable.cover_white_place_holder)
                        .apply(buildOptions(config, !isFormat(context, model, ".webp")))
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                if (callback != null) callback.onLoadReady(resource);
                            }
                        });
            } else if (model instanceof Integer) {
                ((GlideRequests) Glide.with(context))
                        .load((Integer) model)
                        .apply(buildOptions(config, !isFormat(context, model, ".webp")))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                if (callback != null) callback.onLoadReady(resource);
                            }
                        });
            } else {
                ((GlideRequests) Glide.with(context))
                        .load(model)
                        .apply(buildOptions(config, !isFormat(context, model, ".webp")))
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                if (callback != null) callback.onLoadReady(resource);
                            }
                        });
            }
        } catch (IllegalArgumentException e) {
            Logger.error("You cannot start a load for a destroyed activity.");
        }
    }

    /**
     * Picks the target by view type. For an ImageView with a callback, the drawable goes to the
     * callback instead of being shown, and it also reaches the callback as null when Glide starts
     * or clears the load. Failures reach the callback only through the CustomViewTarget used for
     * other views.
     */
    private void loadIntoViewWithCallback(
            Context context, final View view, Object model, ImageOptions config, final ImageLoadCallback callback) {
        try {
            ImageOptions finalConfig = config != null ? config : ImageOptions.defaults();
            // Image views get a layout-waiting image target, other views a custom target that only reports back.
            final Target target = view instanceof ImageView ? new ImageViewTarget<Drawable>((ImageView) view) {
                @Override
                protected void setResource(@Nullable Drawable resource) {
                    if (callback != null) callback.onLoadReady(resource);
                    else {
                        view.setImageDrawable(resource);
                    }
                }
            }.waitForLayout() : new CustomViewTarget<View, Drawable>(view) {

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    if (callback != null) {
                        callback.onLoadFailed();
                    }
                }

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    if (callback != null) callback.onLoadReady(resource);
                }

                @Override
                public void onResourceCleared(@Nullable Drawable placeholder) {
                    if (callback != null) callback.onLoadReady(null);
                }
            }.waitForLayout();

            // Both target kinds wait for layout, so the load size is the view's size after layout.
            if (urlFilter != null && model instanceof String ? urlFilter.matches((String) model) : false) {
                ((GlideRequests) Glide.with(context))
                        .load(R.drawable.cover_white_place_holder)
                        .apply(buildOptions(finalConfig, !isFormat(context, model, ".webp")))
                        .dontAnimate()
                        .into(target);
            } else if (model instanceof Integer) {
                ((GlideRequests) Glide.with(context))
                        .load((Integer) model)
                        .apply(buildOptions(finalConfig, !isFormat(context, model, ".webp")))
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(target);
            } else {
                ((GlideRequests) Glide.with(context))
                        .load(model)
                        .apply(buildOptions(finalConfig, !isFormat(context, model, ".webp")))
                        .dontAnimate()
                        .into(target);
            }
        } catch (IllegalArgumentException e) {
            Logger.error("You cannot start a load for a destroyed activity.");
        }
    }

    /**
     * Viewless load that reports both outcomes, unlike fetchDrawable, which reports only success.
     * super.onLoadFailed runs before the callback in each branch, and the Integer branch again
     * turns disk caching off.
     */
    private void loadDrawableWithCallback(Context context, Object model, ImageOptions config, final ImageLoadCallback callback) {
        try {
            config = config != null ? config : ImageOptions.defaults();
            if (urlFilter != null && model instanceof String ? urlFilter.matches((String) model) : false) {
                ((GlideRequests) Glide.with(context))
                        .load(R.drawable.cover_white_place_holder)
                        .apply(buildOptions(config, !isFormat(context, model, ".webp")))
                        .dontAnimate()
                        .into(new SimpleTarget<Drawable>() {

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                if (callback != null) {
                                    callback.onLoadFailed();
                                }
                            }

                            @Override
                            public void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
                                if (callback != null) callback.onLoadReady(resource);
                            }
                        });
            } else if (model instanceof Integer) {
                ((GlideRequests) Glide.with(context))
                        .load((Integer) model)
                        .apply(buildOptions(config, !isFormat(context, model, ".webp")))
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                if (callback != null) {
                                    callback.onLoadFailed();
                                }
                            }

                            @Override
                            public void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
                                if (callback != null) callback.onLoadReady(resource);
                            }
                        });
            } else {
                ((GlideRequests) Glide.with(context))
                        .load(model)
                        .apply(buildOptions(config, !isFormat(context, model, ".webp")))
                        .dontAnimate()
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                if (callback != null) {
                                    callback.onLoadFailed();
                                }
                            }

                            @Override
                            public void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
                                if (callback != null) callback.onLoadReady(resource);
                            }
                        });
            }
        } catch (IllegalArgumentException e) {
            Logger.error("You cannot start a load for a destroyed activity.");
        }
    }

    /**
     * Applies a caller-supplied transformation after the options, so it replaces any scale
     * transform from buildOptions. A null transformation is passed to Glide as is.
     */
    private void loadWithTransformation(Context context, ImageView view, Object model, ImageOptions config, Transformation transformation) {
        try {
            config = config != null ? config : ImageOptions.defaults();
            if (urlFilter != null && model instanceof String ? urlFilter.matches((String) model) : false) {
                ((GlideRequests) Glide.with(context))
                        .load(R.drawable.cover_white_place_holder)
                        .apply(buildOptions(config, !isFormat(context, model, ".webp")))
                        .dontAnimate()
                        .transform(transformation)
                        .into(view);
            } else if (model instanceof Integer) {
                ((GlideRequests) Glide.with(context))
                        .load((Integer) model)
                        .apply(buildOptions(config, !isFormat(context, model, ".webp")))
                        .dontAnimate()
                        .transform(transformation)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(view);
            } else {
                ((GlideRequests) Glide.with(context))
                        .load(model)
                        .apply(buildOptions(config, !isFormat(context, model, ".webp")))
                        .dontAnimate()
                        .transform(transformation)
                        .into(view);
            }
        } catch (IllegalArgumentException e) {
            Logger.error("You cannot start a load for a destroyed activity.");
        }
    }


    // Builds the request options; with applyTransform set, a scale transformation is added as well (center crop by default).
    @SuppressLint("CheckResult")
    public static RequestOptions buildOptions(ImageOptions config, boolean applyTransform) {
        RequestOptions options = new RequestOptions();
        if (config != null) {
            // -1 in width or height means that drawable is not set; any other value goes to Glide
            // as a resource id.
            if (config.width != -1) options.placeholder(config.width);
            if (config.height != -1) options.error(config.height);
            options.priority(config.getPriority());
            if (config.model != null) options.set(PLAYBACK_OWNER, config.model);
            // Only positive flags are passed on, so 0 or a negative value leaves the frame rate
            // unlimited.
            if (config.flags > 0) options.set(FRAME_RATE_LIMIT, config.flags);
        }
        // A scaleType other than CENTER_CROP or FIT_CENTER falls to the default case and adds no
        // transformation, which leaves the view's scale type to applyScaleType.
        if (applyTransform && config != null && config.scaleType != null) {
            switch (config.scaleType) {
                case CENTER_CROP:
                    options.centerCrop();
                    break;
                case FIT_CENTER:
                    options.fitCenter();
                    break;
                default:
                    break;
            }
        } else if (applyTransform) {
            // Reached when config is null or has no scaleType; a false applyTransform returns
            // options with no transformation at all.
            options.centerCrop();
        }
        return options;
    }

    /**
     * Adds a transformation based on the view's scale type, only when none is set and
     * transformations have not been turned off. For example, a FIT_END view gets
     * optionalFitCenter.
     */
    @SuppressLint("CheckResult")
    public static void applyScaleType(RequestOptions options, ImageView.ScaleType scaleType) {
        if (options == null || scaleType == null) return;
        if (!options.isTransformationSet() && options.isTransformationAllowed()) {
            switch (scaleType) {
                case CENTER_CROP:
                    // The optional variants are skipped for resource types that have no matching
                    // transformation, instead of failing the request.
                    options.optionalCenterCrop();
                    break;
                case CENTER_INSIDE:
                // FIT_XY is mapped to center-inside, so the whole image is kept, fitted within the
                // size.
                case FIT_XY:
                    options.optionalCenterInside();
                    break;
                case FIT_START:
                case FIT_END:
                case FIT_CENTER:
                    options.optionalFitCenter();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Thin wrappers over isFormat, so each gives the same answer as a direct call with the
     * extension shown.
     */
    public static boolean isGif(Context context, Object model) {
        return isFormat(context, model, ".gif");
    }

    public static boolean isSvga(Context context, Object model) {
        return isFormat(context, model, ".svga");
    }

    public static boolean isWebp(Context context, Object model) {
        return isFormat(context, model, ".webp");
    }

    // Checks the path of a URL, or the file name behind a resource id, for the given extension.
    public static boolean isFormat(Context context, Object model, String format) {
        if (model instanceof String) {
            String url = (String) model;
            // Empty or null strings never match, which also keeps null away from Uri.parse.
            if (TextUtils.isEmpty(url)) return false;
            try {
                Uri uri = Uri.parse(url);
                String path = uri.getPath();
                if (TextUtils.isEmpty(path)) return url.endsWith(format);
                return path.endsWith(format);
            } catch (Exception e) {
                // If parsing throws, the raw string is tested, the same test used above when the
                // URI has no path.
                return url.endsWith(format);
            }
        } else if (model instanceof Integer) {
            try {
                TypedValue typedValue = new TypedValue();
                // With resolveRefs true the value is fully resolved; for a drawable file it holds
                // the file path, so "res/drawable/x.webp" matches ".webp" through the String
                // branch.
                context.getResources().getValue(((Integer) model).intValue(), typedValue, true);
                return isFormat(context, typedValue.string.toString(), format);
            } catch (Exception e) {
                // A resource whose value has no string, such as a color, makes typedValue.string
                // null; the call on it throws, and the model counts as no match.
                return false;
            }
        }
        // Models that are neither String nor Integer, such as a Uri or File, never match, so they
        // always get the non-WebP transform handling.
        return false;
    }

}
