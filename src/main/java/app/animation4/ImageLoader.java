/*
 * Wraps Glide in static helpers that fetch an image by URL as a Bitmap, a Drawable, an animated
 * GIF or the cached source File. The *Sync methods block on the request future and return the
 * result directly, so they belong off the main thread. The other methods start an asynchronous
 * request and report to an ImageCallback. Each asynchronous helper checks the callback for null
 * before every call. Each one sends onFail both when Glide reports a load failure and when
 * building the request throws, and only loadDrawableIntoView passes a View to onSuccess.
 */
package app.animation4;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

public class ImageLoader {
    /**
     * Result sink for the asynchronous loads: onSuccess carries the decoded or cached resource
     * plus the bound view where there is one, and onFail carries no cause.
     */
    public interface ImageCallback<T> {
        void onSuccess(@Nullable T data, @Nullable View targetView);
        void onFail();
    }

    /**
     * No-op callback for callers that must pass an ImageCallback but ignore the outcome; neither
     * constructor keeps any state.
     */
    public static class EmptyImageCallback<T> implements ImageCallback<T>{

        public EmptyImageCallback() {
        }

        @Override
        public void onSuccess(@Nullable T data, @Nullable View targetView) {

        }

        @Override
        public void onFail() {

        }

        public EmptyImageCallback(int i) {
        }
    }

    /**
     * 同步加载 Bitmap
     */
    public static Bitmap loadBitmapSync(Context context, String url, int width, int height) {
        // Blocks until Glide delivers the bitmap. On the main thread Glide's get() throws, and
        // that exception, like any load error, is swallowed and ends in null.
        try {
            // A non-positive side becomes Integer.MIN_VALUE, Glide's Target.SIZE_ORIGINAL, so
            // width 0 and height 0 decode at the image's own size instead of failing Glide's size
            // check.
            if (width <= 0) width = Integer.MIN_VALUE;
            if (height <= 0) height = Integer.MIN_VALUE;
            return Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .submit(width, height)
                    .get();
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Same blocking and null-on-error rules as loadBitmapSync, but decodes as an animated GIF,
     * centre-cropped to the requested box; a source that is not a GIF fails the asGif decode and
     * returns null.
     */
    public static Drawable loadDrawableSync(Context context, String url, int width, int height) {
        try {
            if (width <= 0) width = Integer.MIN_VALUE;
            if (height <= 0) height = Integer.MIN_VALUE;
            return Glide.with(context)
                    .asGif()
                    .load(url)
                    .centerCrop()
                    .submit(width, height)
                    .get();
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 同步加载 File（只缓存，不解码）
     */
    public static File loadFileSync(Context context, String url) throws Exception {
        // Fetches the source bytes into Glide's disk cache and returns that cache file without
        // decoding. Unlike the other sync helpers it lets every exception, including get() on the
        // main thread, reach the caller.
        return Glide.with(context)
                .asFile()
                .load(url)
                .submit()
                .get();
    }

    /* 异步加载 Bitmap */
    public static void loadBitmap(Context context, String url, int width, int height, ImageCallback<Bitmap> callback) {
        try {
            RequestOptions options = new RequestOptions();
            // override with Integer.MIN_VALUE on both sides, as loadBitmapDefault passes, keeps
            // the source size.
            RequestBuilder<Bitmap> requestBuilder = Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(options.override(width, height));
            // One real side is enough to turn on centre crop; with both sides Integer.MIN_VALUE
            // there is no box, so loadBitmapDefault gets the whole image uncropped.
            if (width != Integer.MIN_VALUE || height != Integer.MIN_VALUE) {
                requestBuilder.centerCrop(); // 只对有目标尺寸的调用
            }
            // SimpleTarget has no view, so onSuccess gets null as its view and the caller decides
            // where the bitmap goes.
            requestBuilder.into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    if (callback != null) {
                        callback.onSuccess(resource, null);
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    if (callback != null) {
                        callback.onFail();
                    }
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown synchronously while building or starting the request land
            // here; failures during the load arrive through onLoadFailed, so either kind of
            // failure reaches onFail.
            if (callback != null) {
                callback.onFail();
            }
        }
    }

    /* 异步加载 Bitmap（使用默认尺寸） */
    public static void loadBitmapDefault(Context context, String url, ImageCallback<Bitmap> callback) {
        loadBitmap(context, url, Integer.MIN_VALUE, Integer.MIN_VALUE, callback);
    }

    /* 异步加载 Drawable 并绑定到 View */
    public static void loadDrawableIntoView(Context context, String url, View view, ImageCallback<Drawable> callback) {
        // Success passes the bound view. onResourceCleared does nothing, and exceptions here are
        // reported through onFail.
        try {
            // CustomViewTarget waits for the view to report a non-zero size before the request
            // runs, and the drawable is never set on the view here; the callback must do that.
            Glide.with(context)
                    .load(url)
                    .into(new CustomViewTarget<View, Drawable>(view) {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if (callback != null) {
                                callback.onSuccess(resource, view);
                            }
                        }

                        @Override
                        public void onResourceCleared(@Nullable Drawable placeholder) {
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            if (callback != null) {
                                callback.onFail();
                            }
                        }
                    });
        } catch (Exception e) {
            if (callback != null) {
                callback.onFail();
            }
        }
    }

    /* 异步加载 Drawable（不绑定到 View） */
    public static void loadDrawable(Context context, String url, ImageCallback<Drawable> callback) {
        // Exceptions here are reported through onFail.
        try {
            // SimpleTarget's no-argument constructor asks for Target.SIZE_ORIGINAL, so the
            // drawable decodes at the source size; onSuccess gets null for the view.
            Glide.with(context)
                    .load(url)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if (callback != null) {
                                callback.onSuccess(resource, null);
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            if (callback != null) {
                                callback.onFail();
                            }
                        }
                    });
        } catch (Exception e) {
            if (callback != null) {
                callback.onFail();
            }
        }
    }

    /* 异步加载 File 并绑定到 View（仅缓存，不解码） */
    public static void loadFileIntoView(Context context, String url, View view, ImageCallback<File> callback) {
        try {
            // The view only supplies the size and ties the request to that view, so a later Glide
            // load into the same view clears this one. Unlike loadDrawableIntoView, onSuccess here
            // receives null rather than the view.
            Glide.with(context)
                    .asFile()
                    .load(url)
                    .into(new CustomViewTarget<View, File>(view) {
                        @Override
                        public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                            if (callback != null) {
                                callback.onSuccess(resource, null);
                            }
                        }

                        @Override
                        public void onResourceCleared(@Nullable Drawable placeholder) {
                            // 无需特殊处理
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            if (callback != null) {
                                callback.onFail();
                            }
                        }
                    });
        } catch (Exception e) {
            if (callback != null) {
                callback.onFail();
            }
        }
    }

    /* 异步加载 File（不绑定到 View，仅缓存，不解码） */
    public static void loadFile(Context context, String url, ImageCallback<File> callback) {
        try {
            // No view is involved; the File handed to onSuccess is Glide's cached source,
            // delivered without decoding.
            Glide.with(context)
                    .asFile()
                    .load(url)
                    .into(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                            if (callback != null) {
                                callback.onSuccess(resource, null);
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            if (callback != null) {
                                callback.onFail();
                            }
                        }
                    });
        } catch (Exception e) {
            if (callback != null) {
                callback.onFail();
            }
        }
    }

    /**
     * width and height are not passed to Glide; they only decide whether centre crop applies.
     * Exceptions are reported through onFail.
     */
    public static void loadGif(Context context, String url, int width, int height, ImageCallback<Drawable> callback) {
        try {
            RequestOptions options = new RequestOptions();
            RequestBuilder<GifDrawable> requestBuilder = Glide.with(context)
                    .asGif()
                    .load(url);

            // Same rule as loadBitmap: any side other than Integer.MIN_VALUE turns on centre crop.
            if (width != Integer.MIN_VALUE || height != Integer.MIN_VALUE) {
                requestBuilder.centerCrop();
            }

            requestBuilder.into(new SimpleTarget<GifDrawable>() {
                @Override
                public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                    // GifDrawable is a Drawable, so it fits the Drawable callback; its animation
                    // plays only once start() is called on it.
                    if (callback != null) {
                        callback.onSuccess(resource, null);
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable placeholder) {
                    super.onLoadFailed(placeholder);
                    if (callback != null) {
                        callback.onFail();
                    }
                }
            });
        } catch (Exception e) {
            if (callback != null) {
                callback.onFail();
            }
        }
    }
}
