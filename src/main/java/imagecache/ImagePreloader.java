/*
 * Starts a Glide preload of a URL using the application context, and reports through Callback
 * whether the image loaded. A null context or an empty URL reports failure at once, without
 * starting a request.
 */
package imagecache;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Loads an image into the image cache ahead of showing it (the splash ad's image).
 */
public class ImagePreloader {

    public interface Callback {
        void onPreloaded(String url, boolean success);
    }

    public static void preload(Context context, String url, Callback callback) {
        if (context == null || TextUtils.isEmpty(url)) {
            // callback may be null, in which case the outcome is dropped.
            if (callback != null) {
                callback.onPreloaded(url, false);
            }
            return;
        }
        // Using the application context ties the request to the application's lifecycle rather
        // than to the caller's screen.
        Glide.with(context.getApplicationContext()).load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model,
                            Target<Drawable> t, boolean isFirstResource) {
                        if (callback != null) {
                            callback.onPreloaded(url, false);
                        }
                        // Returning false leaves the failure to Glide's usual handling. The
                        // callback only observes it.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model,
                            Target<Drawable> t, DataSource dataSource, boolean isFirstResource) {
                        if (callback != null) {
                            callback.onPreloaded(url, true);
                        }
                        // Returning false likewise lets the finished resource go on to the preload
                        // target.
                        return false;
                    }
                })
                .preload();
    }
}
