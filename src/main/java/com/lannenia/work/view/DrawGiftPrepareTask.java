/*
 * A Runnable that SVGAView posts to the graffiti view. When it runs after layout, it copies the
 * view's measured size into the bean's DrawGiftInfo and starts preparing draw models, passing a
 * callback that checks the captured generation.
 */
package com.lannenia.work.view;

import com.lannenia.work.bean.SVGADialogBean;

public class DrawGiftPrepareTask implements Runnable {

    public final SVGAView svgaView;
    public final SVGADialogBean bean;
    /**
     * Value of svgaView.playbackGeneration when the task was created; DrawGiftPrepareCallback
     * compares against it.
     */
    public final int generation;

    public DrawGiftPrepareTask(SVGAView svgaView, SVGADialogBean bean, int generation) {
        this.svgaView = svgaView;
        this.bean = bean;
        this.generation = generation;
    }

    @Override
    public void run() {
        // 在 View 布局完成后获取真实尺寸
        bean.mDrawGiftInfo.viewWidth = svgaView.drawGiftView.getMeasuredWidth();
        bean.mDrawGiftInfo.viewHeight = svgaView.drawGiftView.getMeasuredHeight();
        bean.mDrawGiftInfo.prepareShowDrawGift(new DrawGiftPrepareCallback(this));
    }
}
