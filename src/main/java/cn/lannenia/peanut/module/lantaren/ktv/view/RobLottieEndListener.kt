/*
 * Listens to the slowed Lottie countdown. On cancel it detaches every listener on the clip; on end
 * it also resets the KTVRobView and reports onRobFinish(null).
 */
package cn.lannenia.peanut.module.lantaren.ktv.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import com.airbnb.lottie.LottieAnimationView

class RobLottieEndListener(
    private val lottieView: LottieAnimationView,
    private val view: KTVRobView
) : AnimatorListenerAdapter() {
    override fun onAnimationCancel(animator: Animator) {
        lottieView.removeAllAnimatorListeners()
    }

    override fun onAnimationEnd(animator: Animator) {
        lottieView.removeAllAnimatorListeners()
        view.resetView()
        view.mOnRobListener?.onRobFinish(null)
    }
}
