/*
 * Full-screen dialog with no background that hosts an SVGAView and plays one SVGADialogBean in it.
 * The view is only created in onCreate, which Dialog runs on the first show. Until then svgaView
 * is null, so the setters check for null, and the fps provider is stored and applied when the view
 * is made. showSvga shows the dialog, then posts the play call onto the view. dismiss releases the
 * view with callback true, and onStop releases it with false.
 */
package com.lannenia.work.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.OptIn;
import androidx.media3.common.util.UnstableApi;

import com.lannenia.work.R;
import com.lannenia.work.bean.SVGADialogBean;
import com.lannenia.work.view.SVGAView;

import app.media.view.SimpleAnimationCallback;
import app.util.DensityUtils;
import app.util.SystemUtils;

/**
 * svga 动画控制类
 *
 */
@OptIn(markerClass = UnstableApi.class)
public class SVAGImageDialog extends Dialog {

    public Context context;

    public SVGAView svgaView;

    /**
     * Kept so it can be applied in onCreate when it is set before the view exists.
     */
    public SVGAView.AnimationFpsProvider animationFpsProvider;

    public SVAGImageDialog(@NonNull Context context) {
        super(context, R.style.no_background_dialog);
        this.context = context;

    }

    public void setAnimationFpsProvider2(SVGAView.AnimationFpsProvider animationFpsProvider) {
        this.animationFpsProvider = animationFpsProvider;
        if (svgaView != null) {
            svgaView.setAnimationFpsProvider(animationFpsProvider);
        }
    }

    /**
     * The flag is passed straight to setMuted, so passing true mutes the view.
     */
    public void setPlaying(boolean isPlaying) {
        if (svgaView != null) {
            //设置静音
            svgaView.setMuted(isPlaying);
        }
    }

    /**
     * Swallows any Throwable from the release, so dismiss and onStop still reach their super
     * calls.
     */
    public final void updateAnimationState(boolean playCallback) {
        try {
            if (svgaView != null) {
                svgaView.releaseResources(playCallback);
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void dismiss() {
        // Resources are released before the window goes away. true is forwarded to
        // releaseResources.
        updateAnimationState(true);
        super.dismiss();

    }

    public void showSvga(final SVGADialogBean svgaDialogBean, final SimpleAnimationCallback callback) {
        // With a dead context the dialog is never shown, and the callback still gets onError2 and
        // then onComplete.
        if (!SystemUtils.isContextAlive(this.context)) {
            if (callback != null) {
                callback.onError2("context_not_living");
                callback.onComplete();
            }
            return;
        }
        // On the first show this triggers onCreate, which creates svgaView, so the next line does
        // not see null.
        super.show();
        // Posting defers play until the view is attached and has been through layout.
        svgaView.post(new Runnable() {
            @Override
            public void run() {
                svgaView.play(svgaDialogBean, callback);
            }
        });


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.svgaView = new SVGAView(context);
        svgaView.setAnimationFpsProvider(animationFpsProvider);
        setContentView(svgaView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // Sizes the window to the full screen width and height, in pixels from DensityUtils.
            window.setLayout(DensityUtils.getScreenWidth(context), DensityUtils.getScreenHeight(context));
        }

    }

    @Override
    public void onStop() {
        // Releases with false, unlike dismiss.
        updateAnimationState(false);
        super.onStop();
    }
}
