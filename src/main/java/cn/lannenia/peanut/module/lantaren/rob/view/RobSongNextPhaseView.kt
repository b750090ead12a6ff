/*
 * A chorus page view shown between rob-song phases. When it receives a RobSongQueueBean, it stores
 * the bean and plays a looping animation. Once the loader reports a result while robbing is
 * active, a delayed runnable sets view_page to 1 on the stored bean and passes it to
 * RobSongStat.updateQueue. clear releases the animation and cancels any pending phase change.
 */
package cn.lannenia.peanut.module.lantaren.rob.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import cache.CacheStrategy
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.rob.bean.RobSongQueueBean

import databinding.ViewRobSongNextPhaseBinding

import robsong.RobSongStat

import chorus.ChorusPageView

import pag.PagLoader

class RobSongNextPhaseView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), ChorusPageView {

    /**
     * This is the same object passed to onDataChanged, so the runnable's change to view_page is
     * visible to every holder of that bean.
     */
    private var queueBean: RobSongQueueBean? = null
    private val binding = ViewRobSongNextPhaseBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Bound to the main looper, so the runnable runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    // Moves the queue on to the next page once the animation delay has passed
    private val delayedPhaseRunnable = Runnable {
        queueBean?.apply {
            view_page = 1
            RobSongStat.updateQueue(this)
        }
    }

    override fun onDataChanged(data: Any?, z: Boolean) {
        // Data that is not a RobSongQueueBean returns early, keeping the previous bean and playing
        // no animation.
        queueBean = data as? RobSongQueueBean ?: return
        playAnimation()
    }

    override fun clear() {
        binding.pagView.release()
        // Cancelling all callbacks stops a pending runnable from advancing the queue after the
        // view has been cleared.
        handler.removeCallbacksAndMessages(null)
    }

    private fun playAnimation() {
        PagLoader.load("https://assets.example/client/animation/common/2.15.0/rob_song_next_phase.pag")
            .attach(this)
            .repeat(true)
            .onResult { result ->
                scheduleNextPhase(result)
            }
            .cacheStrategy(CacheStrategy.NONE)
            .into((binding.pagView))
    }

    /**
     * The result flag is not checked. Removing the runnable before posting it restarts the 2300 ms
     * timer on each call, so only one phase change stays pending.
     */
    private fun scheduleNextPhase(result: Boolean) {
        if (LantaRenManager.getInstance().isRobbing()) {
            handler.removeCallbacks(delayedPhaseRunnable)
            handler.postDelayed(delayedPhaseRunnable, 2300L)
        }
    }
}
