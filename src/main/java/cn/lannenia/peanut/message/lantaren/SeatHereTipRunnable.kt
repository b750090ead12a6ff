/*
 * Shows a small tip bubble above the seat of the followed user, bobs it up and down, then removes
 * it. The index in the seat list is used as the RecyclerView layout position, so seats and rows
 * must line up. A row that is not laid out gets no tip. TipAnimatorListener takes the bubble off
 * the container when the animation ends.
 */
package cn.lannenia.peanut.message.lantaren

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import cn.lannenia.im.bean.keep.BaseUser
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.sweet.R
import core.module.main.databinding.LayoutLocationTipBinding
import cn.lannenia.peanut.util.ToastUtils

class SeatHereTipRunnable(
    val activity: LantaRenActivity,
    private val seats: List<LantaRenSeat?>?,
    private val followUser: BaseUser
) : Runnable {
    override fun run() {
        // A missing intent throws NullPointerException.
        val content = activity.intent ?: throw NullPointerException()
        // The extra is cleared before the search, so later reads of this intent no longer see it.
        content.removeExtra("room_follow_user")
        seats?.forEachIndexed { i, seat ->
            if (seat?.user?.uid == followUser.uid) {
                getBindingOf(activity).rvSeat
                    .findViewHolderForLayoutPosition(i)?.itemView?.let {
                        val location = IntArray(2)
                        it.getLocationOnScreen(location)

                        val tipBinding = LayoutLocationTipBinding.inflate(activity.layoutInflater)
                        tipBinding.tipText.setText(R.string.she_is_here)

                        // Tip size in pixels, 48 by 20 dp.
                        val width = ToastUtils.dpToPx(48)
                        val height = ToastUtils.dpToPx(20)

                        getBindingOf(activity).tipContainer.addView(
                            tipBinding.root,
                            0,
                            ViewGroup.LayoutParams(width, height)
                        )

                        // Centres the tip over the seat: a seat at x 100 that is 200 px wide, with
                        // a 144 px tip, gives 100 + 28 = 128.
                        tipBinding.root.translationX = (location[0] + (it.measuredWidth - width) / 2).toFloat()
                        // The tip sits 15 dp above the seat's top edge.
                        val y = (location[1] - ToastUtils.dpToPx(15)).toFloat()
                        tipBinding.root.translationY = y

                        // The keyframes go down 3 dp, back, up 3 dp and back, so the tip ends
                        // where it started.
                        val animator = ObjectAnimator.ofFloat(
                            tipBinding.root,
                            "translationY",
                            y,
                            y + ToastUtils.dpToPx(3).toFloat(),
                            y,
                            y - ToastUtils.dpToPx(3).toFloat(),
                            y
                        )
                        animator.addListener(
                            TipAnimatorListener(
                                tipBinding,
                                this
                            )
                        )
                        // With one repeat, the 2000 ms cycle plays twice, about four seconds in
                        // total.
                        animator.repeatCount = 1
                        animator.repeatMode = ValueAnimator.RESTART
                        animator.duration = 2000L
                        animator.interpolator = AccelerateDecelerateInterpolator()
                        animator.start()
                    }
            }
        }
    }
}
