/*
 * Declares a video render target. Implementations supply the Surface to draw into, lay it out from
 * view size, video size and scale mode, and report surface creation, changes and destruction to a
 * registered callback.
 */
package com.lannenia.work.audio.playerkit.core.view;

import android.view.Surface;

import player.model.ScaleMode;

/** 视频输出目标。 */
public interface VideoSurface {
    void release();

    /** 按视图尺寸、视频尺寸和缩放模式布置画面。 */
    void setVideoLayout(int viewWidth, int viewHeight, int videoWidth, int videoHeight, ScaleMode scaleMode);

    void resetSurface();

    void setSurfaceVisible(boolean visible);

    /** 获取可用于渲染的 Surface。 */
    Surface getSurface();

    void setCallback(SurfaceCallback callback);

    interface SurfaceCallback {
        void onSurfaceCreated(Surface surface);
        void onSurfaceDestroyed(Surface surface);
        void onSurfaceChanged(Surface surface, int format, int width, int height);
    }

}
