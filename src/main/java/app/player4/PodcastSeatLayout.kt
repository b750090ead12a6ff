/*
 * Shows a podcast player panel and a background image in a voice-room screen. It implements
 * SeatViewListener, but its seat getters return null or false and its seat callbacks are empty.
 * bindSeatViews adds the hidden panel to a parent and bindLayout finds or inflates the background.
 * showPodcastPlayer builds a LantaRenPodcastHelper only once both exist, so those two calls must
 * come first. clear and releasePlayer release the helper, and clear also hides the background and
 * cancels this layout's repository requests. showErrorDialog offers a retry or leaving the room.
 */
package app.player4

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import app.dialog.support.DefaultConfirmDialogCallback
import app.ui.binding.PodcastPlayerBgBinding
import app.ui.binding.PodcastPlayerBinding
import app.ui.binding.LantaRenActivityBinding
import app.garratia.LantaRenSwitchPresenter
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.im.lantaren.model.LantaRenUser
import cn.lannenia.peanut.bean.VRBaseInfo
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.SeatViewListener
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.podcast.PodcastLiveResp
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import lantaren.helper.LantaRenPodcastHelper
import lantaren.interact.SeatActionListener

class PodcastSeatLayout(
    private val activity: LantaRenActivity,
    private val roomInfo: VRBaseInfo?) : SeatViewListener {
    /**
     * Null until bindSeatViews runs, and while it is null showPodcastPlayer does nothing.
     */
    private var layoutBinding: PodcastPlayerBinding? = null
    /**
     * Set either by the lookup in bindLayout or by onStubInflated after the stub has been
     * inflated.
     */
    private var bgView: ImageView? = null
    private val tag = "PodcastSeatLayoutImpl"
    private val podcastRepository = PodcastRepository()

    fun bindLayout(binding: LantaRenActivityBinding) {
        // A hit means an earlier call already inflated the stub. A ViewStub inflates only once, so
        // the else branch just shows the image again.
        bgView = binding.rootLayout.findViewById<ImageView?>(R.id.iv_podcast_player_bg)
        if (bgView == null) {
            // 配置填充监听器
            binding.vsPodcastBg.setOnInflateListener { stub: ViewStub?, inflated: View? ->
                onStubInflated(
                    stub,
                    inflated
                )
            }
            // 触发填充
            binding.vsPodcastBg.inflate()
        } else if (bgView != null) bgView!!.visibility = View.VISIBLE
    }

    /**
     * Unlike releasePlayer, this keeps the helper reference and does not read clearAll.
     */
    override fun clear(clearAll: Boolean) {
        if (bgView != null) {
            bgView!!.visibility = View.GONE
        }
        podcastRepository.cancelAll()
        if (podcastPlayer != null) {
            podcastPlayer!!.release()
        }
    }

    /**
     * The current helper: null before the first showPodcastPlayer and after releasePlayer.
     */
    private var podcastPlayer: LantaRenPodcastHelper? = null

    fun showPodcastPlayer(data: PodcastLiveResp, roomId: Long, creatorAvatar: String, creatorName: String, roomShape: Int, autoPlay: Boolean = false) {
        // If either binding step has not run yet, the call is ignored and no helper is built.
        if (layoutBinding != null && bgView != null) {
            layoutBinding!!.root.visibility = View.VISIBLE
            // Each call releases the previous helper, builds a new one and replaces the reference,
            // and that helper is the one clear() releases.
            podcastPlayer?.release()
            podcastPlayer = LantaRenPodcastHelper(
                activity,
                layoutBinding!!,
                bgView!!,
                data,
                roomId,
                creatorAvatar,
                creatorName,
                roomShape,
                autoPlay
            )
        }
    }
    /**
     * 释放播客播放器资源。
     */
    fun releasePlayer() {
        // After the follow guide is disabled and the helper is released, the reference is cleared,
        // so a later clear skips the release.
        podcastPlayer?.disableFollowGuide()
        podcastPlayer?.release()
        podcastPlayer = null
    }
    fun showErrorDialog(errorMsg: String, roomId: Long, presenter: LantaRenSwitchPresenter) {
        val dialog = CommonDialog(activity)
        dialog.titleStyle.text = activity.getString(R.string.hint)
        dialog.messageStyle.text = errorMsg
        dialog.positiveText = activity.getString(R.string.txt_retry_immediately)
        dialog.negativeText = activity.getString(R.string.txt_quit_room)
        dialog.listener = object : DefaultConfirmDialogCallback() {
            override fun onConfirmClick() {
                // Retry asks the presenter to fetch the podcast live data for the same room again,
                // passing true, and then dismisses the dialog.
                presenter.getPodcastLiveData(roomId, true)
                dialog.dismiss()
            }

            override fun onCancelClick() {
                dialog.dismiss()
                // Cancel dismisses the dialog first, then exits the room as a manual exit that
                // also closes the page.
                LantaRenManager.getInstance()
                    .exitRoom(
                        isManualExit = true,
                        closePage = true
                    )
            }
        }
        dialog.show()
    }

    /**
     * This layout has no seat views, so every seat query returns null or false and the seat
     * callbacks below do nothing.
     */
    override fun getSeatList(): MutableList<LantaRenSeat?>? {
        return null
    }

    override fun updateSeatList(list: List<LantaRenSeat?>?) {

    }

    override fun getSeatView(seatIndex: Int): View? {
        return null
    }

    override fun getSeatUser(seatIndex: Int): LantaRenUser? {
        return null
    }

    override fun updateSeat(
        seat: LantaRenSeat,
        needAnimation: Boolean,
        oldSeat: LantaRenSeat?) {

    }

    override fun onSeatDataChanged(seat: Any?) {

    }

    override fun isStageCenterVisible(): Boolean {
        return false
    }

    override fun showStageCenterSeatEffectOnMic(user: Int, immediately: Boolean) {

    }

    override fun clearStageCenterSeatEffect(fromLocal: Boolean) {

    }

    override fun onStageCenterReset() {

    }

    override fun onSeatsCleared() {

    }

    override fun onSeatListRefreshed() {

    }

    override fun onSeatEffectEnded() {

    }


    /**
     * 通用的视图绑定方法
     */
    override fun bindSeatViews(
        parent: ViewGroup, seats: List<LantaRenSeat?>?,
        seatAction: SeatActionListener) {
        // The panel is inflated without a parent, then added with explicit FrameLayout params:
        // full width, a fixed height from a dimension resource, and start, end and top margins.
        layoutBinding = PodcastPlayerBinding.inflate(LayoutInflater.from(parent.context))
        if (layoutBinding != null) {
            val rootView: View? = layoutBinding!!.root
            // 为视图设置布局参数
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, UiUtils.getDimensionPx(cn.lannenia.im.R.dimen.dimen_229_dp))
            params.marginStart = UiUtils.getDimensionPx(cn.dorlalin.rtc.R.dimen.dimen_15_dp)
            params.marginEnd = UiUtils.getDimensionPx(cn.dorlalin.rtc.R.dimen.dimen_15_dp)
            params.topMargin = UiUtils.getDimensionPx(cn.lannenia.im.R.dimen.dimen_42_dp)
            parent.addView(rootView, params)

            // It starts hidden, and showPodcastPlayer is what makes it visible.
            layoutBinding!!.root.visibility = View.GONE
        }
    }

    /**
     * 处理 ViewStub 填充完成后的初始化
     */
    private fun onStubInflated(stub: ViewStub?, inflatedId: View?) {
        // The inflated view is bound to its generated binding, and its bgImageView becomes the
        // background that showPodcastPlayer needs.
        val inflatedBinding = PodcastPlayerBgBinding.bind(inflatedId!!)
        bgView = inflatedBinding.bgImageView
    }
}
