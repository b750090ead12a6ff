/*
 * When a flipper animation in the game tab ends, this listener sends view reports that the
 * animation delayed. It sends one report per child of the flipper's first child layout, using the
 * fragment's context and home source id.
 */
package cn.lannenia.peanut.module.homev3.recommend.ui

import analytics2.AnalyticsReporter
import android.view.animation.Animation
import android.widget.LinearLayout
import app.ui.binding.RecommendGameTabBinding

class ChildAnimationListener(
    private val binding: RecommendGameTabBinding,
    private val fragment: RoomRecommendV3ChildFragment
) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation) {
        //动画结束后补数据上报
        if (-1 != binding.ralviVioFlipper.displayedChild) {
            // Takes the child count of the flipper's child 0 when it is a LinearLayout; otherwise
            // the count is 0 and nothing is sent.
            val childCount = (binding.ralviVioFlipper.getChildAt(0) as? LinearLayout)?.childCount ?: 0
            for (i in 0 until childCount) {
                AnalyticsReporter.reportView(
                    fragment.context, -12,
                    fragment.getHomeSourceId()
                )
            }
        }
    }

    override fun onAnimationStart(animation: Animation?) {
    }
}
