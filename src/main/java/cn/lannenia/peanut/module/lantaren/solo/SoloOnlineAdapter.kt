/*
 * Binds LantaRenSeat items to rows showing nickname, avatar, status indicators and a hang-up
 * control. The row layout depends on whether the adapter serves an anchor room. Full binds go
 * through convert. Partial updates go through convertPayloads, which either refreshes the volume
 * wave animation or reruns convert. Rows have their image loads cleared when they are recycled.
 */
package cn.lannenia.peanut.module.lantaren.solo

import android.view.View
import app.chat.safe.AccountManager
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.NetImageView
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.seat.CommonSeatProvider
import app.anim.SvgaAssets

class SoloOnlineAdapter(anchor: Boolean) :
    BaseQuickAdapter<LantaRenSeat, BaseViewHolder>(
        if (anchor) R.layout.item_solo_online else R.layout.item_solo_online_hangup
    ) {

    override fun convert(viewHolder: BaseViewHolder, item: LantaRenSeat) {
        // Seats without a user are skipped entirely, leaving whatever the reused row last showed.
        val user = item.user ?: return
        viewHolder.setText(R.id.nick_tv, user.nick)

        val avatarIv = viewHolder.getView<NetImageView>(R.id.avatar_iv)
        ImageLoader.getInstance().display(mContext, avatarIv, user.avatar)

        // Status 2 shows the active animation; statuses 5, 6 and 7 show the mute icon.
        val status = item.status
        val unMuted = status == 5 || status == 6 || status == 7
        val loading = status == 2
        viewHolder.getView<View>(R.id.hangup_view)?.run {
            // Shown only on the row of the current account's own seat; taps on it go to the item
            // child click listener.
            visibility = if (user.uid == AccountManager.getUid()) View.VISIBLE else View.GONE
        }
        viewHolder.setVisible(R.id.iv_mute_status, unMuted)
            .setVisible(R.id.lottie_active, loading)
            .addOnClickListener(R.id.hangup_view)
    }

    /**
     * Payloads are handled in order, and any string other than the two checked here is ignored by
     * this loop.
     */
    override fun convertPayloads(helper: BaseViewHolder, item: LantaRenSeat, payloads: MutableList<Any>) {
        super.convertPayloads(helper, item, payloads)
        payloads.forEach {
            if (it == "REFRESH_VOLUME") {
                item.user?.run {
                    // Assigns the halo asset on the user model itself, so the change stays on the
                    // item for later binds.
                    mike_halo = SvgaAssets.MIKE_HALO
                }
                CommonSeatProvider.updateSeatWaveSvga(mContext, helper, item)
            } else if (it == "ALL_INFO") {
                convert(helper, item)
            }
        }
    }

    /**
     * Clears image work on the animation and avatar views so a reused row does not show a previous
     * seat's images.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        holder.getView<View>(R.id.lottie_active)?.run {
            ImageLoader.getInstance().clear(mContext, this)
        }
        holder.getView<View>(R.id.avatar_iv)?.run {
            ImageLoader.getInstance().clear(mContext, this)
        }
    }

}
