/*
 * Glide loads a drawable into a WrapperDrawable that sits inside a host view, rather than into the
 * target view itself. Each load phase swaps the holder's inner drawable: the placeholder on start,
 * the resource when it is ready, the error drawable on failure, and the placeholder again on
 * clear. While a load runs, this target is the holder's Drawable.Callback, so each invalidation
 * redraws the host view; clearing the load detaches it.
 */
package cn.lannenia.common.span;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

public class DrawableViewTarget extends ViewTarget<View, Drawable> implements Drawable.Callback {
    public final WrapperDrawable drawableHolder;
    public final View hostView;

    public DrawableViewTarget(@NonNull View view, View hostView, WrapperDrawable drawableHolder) {
        super(view, true);
        this.drawableHolder = drawableHolder;
        this.hostView = hostView;
        // Makes Glide wait for the view's layout before it sizes the request.
        waitForLayout();
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        drawableHolder.setDrawable(resource);
    }

    @Override
    public void invalidateDrawable(@NonNull Drawable who) {
        // Redraws the whole host view, because the drawable is painted as part of it.
        hostView.invalidate();
    }

    @Override
    public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {

    }

    @Override
    public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {

    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        super.onLoadCleared(placeholder);
        drawableHolder.setDrawable(placeholder);
        drawableHolder.setCallback(null);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        drawableHolder.setDrawable(errorDrawable);
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        super.onLoadStarted(placeholder);
        drawableHolder.setCallback(this);
        drawableHolder.setDrawable(placeholder);
    }
}
