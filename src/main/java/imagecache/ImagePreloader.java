package imagecache;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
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
            if (callback != null) {
                callback.onPreloaded(url, false);
            }
            return;
        }
        Target<?> target = Glide.with(context.getApplicationContext()).load(url).preload();
        if (callback != null) {
            callback.onPreloaded(url, target != null);
        }
    }
}
