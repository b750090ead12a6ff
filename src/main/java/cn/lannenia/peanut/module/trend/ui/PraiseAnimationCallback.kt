/*
 * Handles only a failed load for the image view: it pauses the view's animation through
 * AnimViewHelper and hides the view.
 */
package cn.lannenia.peanut.module.trend.ui

import android.view.View
import cn.ralvitor.media.view.RendaLorImageView
import app.common.util.AnimViewHelper
import animation.listener.LoadCallbackAdapter

class PraiseAnimationCallback(private val view: RendaLorImageView) : LoadCallbackAdapter() {
    
    override fun onLoadFailed(errMsg: String) {
        view.let {
            AnimViewHelper.pause(it)
            it.visibility = View.GONE
        }
    }
}
