package cn.lannenia.peanut.module.lantaren

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import databinding.LayoutRoomAnimBinding

/**
 * Animation listener that removes the given view from the activity's
 * container once its animation ends.
 */
class RemoveViewOnAnimationEnd(
    private val activity: LantaRenActivity,
    private val row: LayoutRoomAnimBinding
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator) {
        super.onAnimationEnd(animator)
        // The row is removed only after the animation ends, so it stays visible while the
        // animation runs.
        activity.mBinding.animContainer.removeView(row.root)
    }
}
