/*
 * Acts as a one-argument function that configures an AnimationListenerBuilder, registering
 * PagHideOnEndListenerAlt for the given view as its completion handler.
 */
package cn.lannenia.peanut.module.syvavik.ui

import animation.listener.AnimationListenerBuilder
import cn.ralvitor.media.view.RendaLorImageView

class PagAnimationBinderAlt(val view: RendaLorImageView) : Function1<AnimationListenerBuilder, Unit> {
    override fun invoke(animationListenerBuilder: AnimationListenerBuilder) {
        // Hide the view once the animation completes
        animationListenerBuilder.setOnComplete(PagHideOnEndListenerAlt(view))
    }
}
