/*
 * Removes the tip view from the activity's tip container once the animation ends. onAnimationEnd
 * also runs after a cancel, so a cancelled tip is removed too.
 */
package cn.lannenia.peanut.message.lantaren

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import core.module.main.databinding.LayoutLocationTipBinding

class TipAnimatorListener(
    private val tipBinding: LayoutLocationTipBinding,
    private val tipRunnable: SeatHereTipRunnable
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator?) {
        super.onAnimationEnd(animation)
        getBindingOf(tipRunnable.activity).tipContainer.removeView(tipBinding.root)
    }
}
