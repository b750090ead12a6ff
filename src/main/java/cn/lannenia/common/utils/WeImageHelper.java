package cn.lannenia.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads an image into Glide's cache before the view that shows it opens, and reports when it is
 * there. The callback runs once: with the drawable when it loaded, with null when the url is
 * empty or the load failed, so the caller goes on either way.
 */
public final class WeImageHelper {

    public interface OnLoadCallback {
        void onResult(@Nullable Drawable drawable);
    }

    private WeImageHelper() {
    }

    public static void preLoad(Context context, String url, OnLoadCallback callback) {
        if (context == null || TextUtils.isEmpty(url)) {
            callback.onResult(null);
            return;
        }
        Glide.with(context).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                callback.onResult(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                callback.onResult(null);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
