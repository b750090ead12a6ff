/*
 * Lists room seats so the user can pick one. Each row shows a seat title derived from the seat
 * index, an avatar or an empty-seat background depending on whether the seat has an account, and a
 * selection ring driven by item.select. This override handles a "SELECT" payload by redrawing only
 * the ring, so a caller that toggles selection can notify with that payload and skip reloading the
 * avatar.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.adapter

import android.text.TextUtils
import androidx.appcompat.widget.AppCompatImageView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.NetImageView
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import cn.ralvitor.image.ImageLoader as ImageEngine

class GraffitiMCAdapter :
        BaseQuickAdapter<LantaRenSeat, BaseViewHolder>(R.layout.dialog_truth_choose_mc_item) {
    override fun convert(helper: BaseViewHolder, item: LantaRenSeat) {
        helper.setText(
                R.id.truthSeatNameTxt,
                when {
                    // Index 0 gets the host title and index 10000 the boss title. Any other index
                    // is formatted into seat_num, so index 3 fills the placeholder with 3.
                    item.index == 0 -> UiUtils.getString(R.string.txt_voice_room_mc)
                    // 10000 is the boss seat index
                    item.index == 10000 -> mContext.getString(R.string.center_seat_title_boss)
                    else -> mContext.getString(R.string.seat_num, item.index)
                }
        )
        val avatarIv: AppCompatImageView = helper.getView<NetImageView>(R.id.truthSeatAvatarIv)
        if (item.account.isNullOrEmpty()) {
            avatarIv.setBackgroundResource(R.drawable.img_seat_empty_black)
            // Clearing the drawable keeps a reused row from showing the previous occupant's avatar
            // on an empty seat.
            avatarIv.setImageDrawable(null)
        } else {
            // Resource 0 removes the empty-seat background that an earlier binding of this holder
            // may have set.
            avatarIv.setBackgroundResource(0)
            // The avatar comes from item.user, so a seat with an account but no user passes a null
            // URL. load_avatar_fail is given for both image options.
            ImageLoader.getInstance().loadInto(
                    mContext,
                    avatarIv,
                    item.user?.avatar,
                    ImageEngine.ImageOptions(
                            R.drawable.load_avatar_fail,
                            R.drawable.load_avatar_fail
                    )
            )
        }
        // Resource 0 clears the image, so an unselected seat shows no ring.
        helper.setImageResource(
                R.id.truthSelectView,
                if (item.select) R.drawable.shape_solid_17d2de_w1_circle else 0
        )
    }

    override fun convertPayloads(
            helper: BaseViewHolder,
            item: LantaRenSeat,
            payloads: MutableList<Any>
    ) {
        super.convertPayloads(helper, item, payloads)
        for (payload in payloads) {
            // Only a String payload equal to "SELECT" is acted on, and any other payload is
            // ignored.
            if (payload is String && TextUtils.equals(payload, "SELECT")) {
                helper.setImageResource(
                        R.id.truthSelectView,
                        if (item.select) R.drawable.shape_solid_17d2de_w1_circle else 0
                )
            }
        }
    }
}
