/*
 * Binds voice-room seat users to a list. Empty seats get a placeholder name; occupied seats get an
 * avatar, a border, the nick, a tag and a timed success badge. The tag and badge compare each user
 * with the singer in SmallPartyServiceManager's room state and with AccountManager's uid, so they
 * need the payload refreshes when that state changes. A shared main-thread Handler runs the badge
 * hide timers, and cancelHide drops them all.
 */
package cn.lannenia.peanut.module.lantaren.rob.adapter

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.chat.safe.AccountManager
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.NetImageView
import cn.lannenia.common.view.AvatarView
import cn.lannenia.im.bean.keep.VoiceSeatWaitUser
import cn.lannenia.peanut.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import androidx.core.content.ContextCompat
import partyservice.SmallPartyServiceManager
import resource.ResourceUrls

/**
 * 语音房-在线用户item适配器
 *
 */
class RobSongOnlineUserItemAdapter(mList: List<VoiceSeatWaitUser>?) :
    BaseQuickAdapter<VoiceSeatWaitUser, BaseViewHolder>(R.layout.layout_online_user_item, mList) {

    /**
     * These are payload keys for item-change notifications; each one makes convertPayloads rebind
     * only the matching view instead of the whole row.
     */
    companion object {
        const val PAYLOAD_REFRESH_TAG = "REFRESH_ROB_SONG_TAG"
        const val PAYLOAD_REFRESH_SUCCESS = "REFRESH_ROB_SONG_SUCCESS"
        const val PAYLOAD_REFRESH_PRAISE = "REFRESH_ROB_SONG_PRAISE"
    }

    /**
     * Gates the success badge. While it is false, showSuccessView changes nothing, so a badge that
     * is already visible is not hidden by it.
     */
    private var showSuccess: Boolean = false

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Removes every pending callback on the shared handler, so a badge that is showing stays
     * visible instead of hiding after its 2 s delay.
     */
    fun cancelHide() {
        handler.removeCallbacksAndMessages(null)
    }

    override fun convert(helper: BaseViewHolder, user: VoiceSeatWaitUser?) {
        user?.let {
            val tvName = helper.getView<TextView>(R.id.name_tv)
            val tvTag = helper.getView<TextView>(R.id.tag_tv)
            val seatView = helper.getView<AvatarView>(R.id.iv_avatar)
            val tvSuccess = helper.getView<NetImageView>(R.id.rob_song_success_iv)
            // A uid of 0 or below marks an empty seat. The avatar stays in the layout as
            // INVISIBLE, and the badge and tag are hidden. The praise view is rebound from
            // isPraise on every full bind as well as through PAYLOAD_REFRESH_PRAISE.
            if (user.uid <= 0) {
                // 空麦位处理
                seatView.visibility = View.INVISIBLE
                tvSuccess.visibility = View.GONE
                tvTag.visibility = View.GONE
                tvName.text = mContext.getString(R.string.txt_null_tent_seat)
            } else {
                seatView.visibility = View.VISIBLE
                // 显示头像框
                seatView.loadAvatar(user.avatar, user.avatarDress)
                // 显示边框
                seatView.setBorder(ContextCompat.getColor(mContext, R.color.color_7000ff), 1f)

                tvName.text = user.nick

                bindTagView(helper, user)

                showSuccessView(helper, user)
            }
            handlePraiseView(helper, user)
        }
    }

    override fun convertPayloads(helper: BaseViewHolder, user: VoiceSeatWaitUser?, payloads: MutableList<Any>) {
        super.convertPayloads(helper, user, payloads)
        // Several payload keys may arrive together. Each is handled in list order, and unknown
        // keys are ignored.
        user?.let {
            payloads.forEach {
                when (it) {
                    PAYLOAD_REFRESH_SUCCESS -> {
                        showSuccessView(helper, user)
                    }
                    PAYLOAD_REFRESH_TAG -> {
                        bindTagView(helper, user)
                    }
                    PAYLOAD_REFRESH_PRAISE -> {
                        // 显示/隐藏赞
                        handlePraiseView(helper, user)
                    }
                }
            }
        }
    }

    /**
     * 显示、隐藏赞
     */
    private fun handlePraiseView(holder: BaseViewHolder, user: VoiceSeatWaitUser) {
        val view = holder.getView<SVGAImageView>(R.id.ktvPraiseSvga)
        // The uid check keeps the animation off empty seats even if isPraise is left true. Hiding
        // the view also clears the loaded image from it.
        if (user.uid > 0 && user.isPraise) {
            view.visibility = View.VISIBLE
            ImageLoader.getInstance().loadImage(view.context, view, ResourceUrls.getPraiseSvgaUrl())
        } else {
            view.visibility = View.GONE
            ImageLoader.getInstance().clear(view.context, view)
        }
    }


    /**
     * 显示成功标识
     */
    private fun showSuccessView(
        holder: BaseViewHolder,
        user: VoiceSeatWaitUser,
    ) {
        val view = holder.getView<NetImageView>(R.id.rob_song_success_iv)
        val currentSinger = SmallPartyServiceManager.getRoomState().robSongQueueBean?.singer
        // With no singer the comparison is against 0, which no occupied seat matches because those
        // uids are above 0. Each passing call posts its own 2000 ms hide.
        if (showSuccess && user.uid == (currentSinger?.uid ?: 0L)) {
            view.visibility = View.VISIBLE
            handler.postDelayed({
                view.visibility = View.GONE
            }, 2000)
        }
    }

    private fun bindTagView(holder: BaseViewHolder, user: VoiceSeatWaitUser) {
        val tvTag = holder.getView<TextView>(R.id.tag_tv)
        val currentSinger = SmallPartyServiceManager.getRoomState().robSongQueueBean?.singer

        // The own-user check comes first, so when the current user is also the singer the tag
        // reads mine. With no singer, the fallback -1 matches no occupied seat.
        if (user.uid == AccountManager.getUid()) {
            tvTag.text = mContext.getString(R.string.mine)
            tvTag.setBackgroundResource(R.drawable.shape_6b25ff_r8)
            tvTag.visibility = View.VISIBLE
        } else if (user.uid == (currentSinger?.uid ?: -1L)) {
            tvTag.text = mContext.getString(R.string.txt_singer)
            tvTag.setBackgroundResource(R.drawable.shape_b925ff_r8)
            tvTag.visibility = View.VISIBLE
        } else {
            // The text and background are cleared as well as hidden, so a recycled row drops its
            // earlier tag.
            tvTag.text = ""
            tvTag.setBackgroundResource(0)
            tvTag.visibility = View.GONE
        }
    }

    fun setShowSuccess(b: Boolean) {
        this.showSuccess = b
    }
}
