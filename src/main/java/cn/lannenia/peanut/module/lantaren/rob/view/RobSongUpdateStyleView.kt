/*
 * Plays the style-updated animation, shows the description text and adds the same text to the room
 * chat as a local tip message. bindData stores the queue bean and starts that refresh. When the
 * animation finishes, only the room host schedules a reset after 3800 ms; the reset sets view_page
 * to 0 on the stored bean and passes it to RobSongPhaseDispatcher. clear stops the animation and
 * drops any pending reset, so a reset cannot fire after the view is cleared.
 */
package cn.lannenia.peanut.module.lantaren.rob.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import cache.CacheStrategy
import chorus.ChorusPageView
import cn.lannenia.im.bean.ChatRoomMessageWrapper
import cn.lannenia.im.custom.command.ChatRoomMultiTipAttachment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.rob.bean.RobSongQueueBean
import databinding.RobSongUpdateStyleBinding
import message.ChatRoomMessageFactory
import pag.PagLoader
import robsong.RobSongPhaseDispatcher

/**
 * @Desc:抢歌已更新曲风界面
 */
class RobSongUpdateStyleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), ChorusPageView {

    private val binding: RobSongUpdateStyleBinding = RobSongUpdateStyleBinding.inflate(LayoutInflater.from(context), this, true)
    private var queueBean: RobSongQueueBean? = null
    /**
     * The handler uses the main looper, so the delayed reset runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val resetRunnable = Runnable { resetViewPage() }

    override fun bindData(data: Any?, isOnMic: Boolean) {
        // Data that is not a RobSongQueueBean, including null, is ignored, and the previously
        // stored bean is kept.
        val queueBean = data as? RobSongQueueBean ?: return
        this.queueBean = queueBean
        refreshSongStyle()
    }

    /**
     * 动画回调后延迟恢复默认界面
     */
    private fun postDelayedReset() {
        // Non-host clients schedule nothing, so the host alone drives the return to the default
        // page.
        if (LantaRenManager.getInstance().isRoomHost()) handler.postDelayed(resetRunnable, 3800)
    }

    /**
     * 恢复当前展示内容
     */
    private fun resetViewPage() {
        queueBean?.let {
            it.view_page = 0
            RobSongPhaseDispatcher.dispatch(it)
        }
    }

    override fun clear() {
        binding.animView.stopAnimation()
        handler.removeCallbacksAndMessages(null)
    }

    private fun refreshSongStyle() {
        PagLoader.load("https://assets.example/client/animation/common/2.15.0/rob_song_update_style.pag").attach(this).autoPlay(true).onFinish { postDelayedReset() }
                .cacheStrategy(CacheStrategy.NONE).into(binding.animView)
        //播报内容
        val doStr = context.getString(R.string.txt_update_song_style_desc, queueBean?.song_style)
        binding.descText.text = doStr
        // Each bind adds another local tip for the current room, so binding twice posts the
        // message twice.
        LantaRenManager.getInstance().addLocalMessage(ChatRoomMessageWrapper(ChatRoomMessageFactory.createCustomMessage(LantaRenManager.getInstance().currentRoomId(),
                "", ChatRoomMultiTipAttachment(doStr))))
    }
}
