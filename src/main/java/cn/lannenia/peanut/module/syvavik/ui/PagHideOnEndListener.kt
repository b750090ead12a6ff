/*
 * Completion callback that makes the view invisible, so it keeps its layout space, whatever
 * animation type it receives.
 */
package cn.lannenia.peanut.module.syvavik.ui

import android.view.View
import cn.ralvitor.media.view.RendaLorImageView
import animation.pag.AnimationType

class PagHideOnEndListener(val view: RendaLorImageView) : (AnimationType) -> Unit {
    override fun invoke(type: AnimationType) {
        view.visibility = View.INVISIBLE
    }
}
