/*
 * Drives the new-user stay-task entrance inside parentGroup. As an Observer of StayTaskResult,
 * onChanged stores the result, and bindResult inserts the entrance view once and then refreshes
 * its icon, progress bar and visibility. As a StayTaskCallback, onCountdownTick fills the progress
 * bar from latestResult. showReward lays a reward overlay over the entrance and posts a
 * RewardAnimRunnable that plays the transitions, removes the overlay and may show a gift tip.
 * Ticks and rewards do nothing until a result has bound the entrance, and a lifecycle observer
 * drops posted runnables once the owner is destroyed.
 */
package cn.lannenia.peanut.module.lantaren.newer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import analytics2.AnalyticsReporter
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.newuser.StayTaskResult
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import app.ui.binding.NewUserEntranceBinding
import app.ui.binding.NewUserRewardAnimBinding
import newuser.task.NewUserTaskManager
import newuser.task.StayTaskCallback
import app.chat.safe.KeyValueManager

class EntranceObserver(
    val context: Context,
    val owner: LifecycleOwner,
    val parentGroup: ViewGroup,
    val listener: View.OnClickListener?
) : Observer<StayTaskResult?>, StayTaskCallback {

    private var entranceBinding: NewUserEntranceBinding? = null
    private var latestResult: StayTaskResult? = null
    /**
     * Last posted reward animation, kept so that a newer showReward or the destroy handler can
     * cancel it.
     */
    private var rewardRunnable: RewardAnimRunnable? = null

    private val hideTipRunnable = HideTipRunnable()

    init {
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                //销毁时清楚未执行的回调
                if (owner.lifecycle.currentState === Lifecycle.State.DESTROYED) {
                    entranceBinding?.let { binding ->
                        rewardRunnable?.let {
                            binding.rootLayout.removeCallbacks(it)
                            binding.rootLayout.removeCallbacks(hideTipRunnable)
                        }
                    }
                }
            }
        })
    }


    override fun showReward(task: StayTaskResult) {
        entranceBinding?.let { binding ->
            if (rewardRunnable != null) {
                binding.rootLayout.removeCallbacks(rewardRunnable)
                rewardRunnable?.takeUnless { it.started }?.let {
                    binding.rootLayout.removeView(it.rewardAnimBinding.rootLayout)
                }
            }
            val location = IntArray(2)
            binding.rootLayout.getLocationInWindow(location)
            //高度为入口到屏幕底部的距离
            val height = binding.rootLayout.resources.displayMetrics.heightPixels - location[1]
            val rewardAnimBinding = NewUserRewardAnimBinding.inflate(
                LayoutInflater.from(
                    binding.rootLayout.context
                )
            )
            binding.rootLayout.addView(
                rewardAnimBinding.rootLayout,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    height
                )
            )
            ImageLoader.getInstance().loadBasic(
                binding.rootLayout.context, rewardAnimBinding.iconReward, task.reward_icon
            )
            // Runs 100 ms later. rewardRunnable is replaced, so only the newest animation can be
            // cancelled.
            binding.rootLayout.postDelayed(RewardAnimRunnable(binding, rewardAnimBinding).also {
                rewardRunnable = it
            }, 100)
        }
    }

    override fun onTaskEnd() {
    }


    private fun addEntranceView(
        context: Context,
        group: ViewGroup,
        listener: View.OnClickListener?
    ) {
        //重复判断
        if (group.findViewById<View?>(R.id.new_user_entrance) != null) {
            // Keeps the first inserted view and its entranceBinding, so later bindResult calls
            // only refresh it.
            return
        }
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.layout_new_user_entrance, group, false)

        //添加
        group.addView(view, 0)
        //事件
        view.setOnClickListener { v: View ->
            onEntranceClick(
                context,
                listener,
                v
            )
        }
        //自动打开
        if (NewUserTaskManager.isTaskEnabled) {
            NewUserTaskManager.isTaskEnabled = false
            view.performClick()
        }

        entranceBinding = NewUserEntranceBinding.bind(view)
        updateVisibility()
        // The view report fires only on first insertion and only if updateVisibility left the
        // entrance visible.
        if (view.visibility == View.VISIBLE) {
            AnalyticsReporter.reportViewWithId(
                context, -5010L, 25
            )
        }
    }

    private fun updateVisibility() {
        // The entrance is visible only after a result has arrived and while
        // NewUserTaskManager.isEntranceEnabled is false; otherwise it is GONE.
        entranceBinding?.let {
            it.rootLayout?.visibility =
                if (latestResult == null || NewUserTaskManager.isEntranceEnabled)
                    View.GONE
                else
                    View.VISIBLE
        }
    }

    fun bindResult(
        result: StayTaskResult?,
        context: Context?,
        group: ViewGroup?,
        listener: View.OnClickListener?
    ) {
        if (result == null) {
            return
        }
        // Without a context or group no view is added, but an existing entrance is still
        // refreshed.
        if (context != null && group != null) {
            addEntranceView(context, group, listener)
        }
        updateEntranceView(result)
    }

    private fun hasPendingReward(result: StayTaskResult): Boolean {
        // reward is used as an index into stay_time. With three stay times, reward 2 is still
        // pending and reward 3 is not.
        return result.reward < result.stay_time.size
    }

    private inner class RewardAnimRunnable(
        val entranceBinding: NewUserEntranceBinding,
        val rewardAnimBinding: NewUserRewardAnimBinding
    ) : Runnable {
        /**
         * Set as soon as run starts. showReward uses it to decide whether it must remove this
         * overlay itself.
         */
        var started = false

        override fun run() {
            started = true
            entranceBinding.newUserEntrance.transitionToEnd(object : Runnable {
                override fun run() {
                    // Snapping back to new_entrance_start lets the entrance transition play again
                    // for the next reward.
                    entranceBinding.newUserEntrance.jumpToState(R.id.new_entrance_start)
                }
            })
            rewardAnimBinding.rootLayout.transitionToEnd(object : Runnable {
                override fun run() {
                    entranceBinding.rootLayout.post {
                        entranceBinding.rootLayout.run {
                            val view = this.findViewById<View>(R.id.reward_view)
                            if (view != null) {
                                this.removeView(view)
                            }
                        }
                    }
                    // The tip is shown only while the new-user gift flag is set. ShowTipRunnable
                    // clears the flag, and the tip is hidden 3000 ms later.
                    if (KeyValueManager.isNewUserGift()) {
                        ShowTipRunnable().run()
                        entranceBinding.rootLayout.postDelayed(hideTipRunnable, 3000)
                    }
                }
            })
        }
    }

    override fun onChanged(result: StayTaskResult?) {
        latestResult = result
        bindResult(result, context, parentGroup, listener)
    }

    private fun updateEntranceView(result: StayTaskResult) {
        entranceBinding?.let { binding ->
            val hasReward: Boolean = hasPendingReward(result)
            // The reward icon is used only while a reward is pending and the icon string is
            // non-empty; otherwise the banner_mx drawable is loaded.
            ImageLoader.getInstance().loadGeneric(
                binding.rootLayout.context,
                binding.iconEntrance,
                if (hasReward && !result.reward_icon.isNullOrEmpty())
                    result.reward_icon
                else
                    R.drawable.banner_mx
            )
            binding.pbTime.visibility =
                if (hasReward)
                    View.VISIBLE
                else
                    View.GONE
        }
        updateVisibility()
    }

    override fun onCountdownTick(millisUntilFinished: Long) {
        val result = latestResult ?: return
        val binding = entranceBinding ?: return
        if (result.reward < result.stay_time.size) {
            val time = result.stay_time[result.reward]
            binding.pbTime.max = time.toInt()
            // Example: a stay time of 60 with 45000 ms left gives max 60 and progress 15. Nothing
            // is updated once reward reaches the size of stay_time.
            binding.pbTime.progress = (time - millisUntilFinished / 1000).toFloat()
        }
    }


    private inner class ShowTipRunnable : Runnable {
        override fun run() {
            (context as? LantaRenActivity)?.run {
                val tipIcon: ImageView? = this.findViewById(R.id.gift_tip_icon)
                if (tipIcon != null) {
                    tipIcon.setImageResource(R.drawable.icon_ckbb)
                    tipIcon.visibility = View.VISIBLE
                    KeyValueManager.hideNewUserGift()
                }
            }
        }
    }


    private inner class HideTipRunnable : Runnable {
        override fun run() {
            (context as? LantaRenActivity)?.run {
                val tipIcon: ImageView? = this.findViewById(R.id.gift_tip_icon)
                if (tipIcon != null) {
                    tipIcon.setImageResource(0)
                    tipIcon.visibility = View.GONE
                }
            }
        }
    }

    companion object {
        private fun onEntranceClick(
            context: Context, listener: View.OnClickListener?,
            v: View
        ) {
            // Uses the same id pair as the view report in addEntranceView, then forwards the click
            // to the optional listener.
            AnalyticsReporter.reportClickWithId(
                context,
                -5010L,
                25
            )
            listener?.onClick(v)
        }
    }
}
