/*
 * Forwards play, pause, stop and release calls to RendaLorImageView instances. The single-view
 * methods skip a null view, and the vararg variants apply play or pause to each given view in
 * turn.
 */
package app.common.util

import cn.ralvitor.media.view.RendaLorImageView

object AnimViewHelper {

    /** 播放所有动画*/
    @JvmStatic
    fun playAll(vararg rendaLorImageViews:RendaLorImageView) {
        // An empty vararg returns here before iterating; forEach would make no calls on it anyway.
        if(rendaLorImageViews.isEmpty()) return
        rendaLorImageViews.forEach { obj ->
            play(obj)
        }
    }

    /** 播放动画*/
    @JvmStatic
    fun play(obj:RendaLorImageView?) {
        // A null view is skipped with no call and no exception.
        obj?.play()
    }

    /** 暂停动画*/
    @JvmStatic
    fun pause(obj:RendaLorImageView?) {
        obj?.pause()
    }

    /** 暂停所有动画*/
    @JvmStatic
    fun pauseAll(vararg rendaLorImageViews:RendaLorImageView) {
        if(rendaLorImageViews.isEmpty()) return
        rendaLorImageViews.forEach { obj ->
            pause(obj)
        }
    }

    /** 停止动画*/
    @JvmStatic
    fun stop(obj: RendaLorImageView?) {
        obj?.stop()
    }

    /** 释放动画*/
    @JvmStatic
    fun release(obj: RendaLorImageView?) {
        obj?.release()
    }
}
