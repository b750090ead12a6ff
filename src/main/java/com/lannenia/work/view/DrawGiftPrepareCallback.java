/*
 * Receives the outcome of preparing a graffiti gift's draw models and applies it to the SVGAView
 * that the task points to. On success it plays the models on the draw view, but only while the
 * task's generation is still current and the view is attached. On failure it hides and untags the
 * draw view, then reports an error and may report completion to the view's listener.
 */
package com.lannenia.work.view;

import android.view.View;

import com.lannenia.work.view.drawgift.DrawGiftModel;

import app.util.ResultCallback;

import java.util.List;

public class DrawGiftPrepareCallback implements ResultCallback<List<DrawGiftModel>> {

    public final DrawGiftPrepareTask task;

    public DrawGiftPrepareCallback(DrawGiftPrepareTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(List<DrawGiftModel> drawModels) {
        // Drops stale results: a later play, reset or release with a provider bumps
        // playbackGeneration, and a detached view must not start drawing.
        if (task.generation != task.svgaView.playbackGeneration || !task.svgaView.isAttachedToWindow()) {
            return;
        }
        if (task.svgaView.drawGiftView != null) {
            task.svgaView.drawGiftView.play(drawModels, false);
        }
    }

    @Override
    public void onFail() {
        // With an fps provider, failures from an older generation or with no listener are ignored;
        // without a provider the draw view is always hidden and untagged.
        if (task.svgaView.fpsProvider != null
                && (task.generation != task.svgaView.playbackGeneration
                || task.svgaView.listener == null)) {
            return;
        }
        // 隐藏View
        task.svgaView.drawGiftView.setVisibility(View.GONE);
        // 清理数据
        task.svgaView.drawGiftView.setTag(null);
        if (task.svgaView.listener == null) {
            return;
        }
        task.svgaView.listener.onError2("draw_gift_prepare_failed");
        // Holds when there is no provider, or when the generation is still current and the
        // listener is still set.
        if (task.svgaView.fpsProvider == null
                || task.generation == task.svgaView.playbackGeneration
                && task.svgaView.listener != null) {
            task.svgaView.listener.onComplete();
        }
    }
}
