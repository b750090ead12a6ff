/*
 * Lists the trick seats, styling the row at adapter position 0 as the host with a white border and
 * host label, and every other row with a purple border and its position number. The choose mark
 * can be refreshed alone through the "PAYLOADS_REFRESH_CHOOSE_STATE" payload, which leaves the
 * avatar and label untouched.
 */
package cn.lannenia.peanut.module.lantaren.module.pk.discopk.adapter

import android.text.TextUtils
import android.widget.TextView
import cn.ralvitor.image.ImageLoader as ImageLoaderHolder
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.module.pk.discopk.bean.RoomTrickyBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import cn.lannenia.peanut.util.ToastUtils

class Room3DPKTrickyAdapter : BaseQuickAdapter<RoomTrickyBean, DefaultViewHolder>(
    R.layout.room_pk_3d_dialog_tricky_item
) {

    override fun convert(helper: DefaultViewHolder, item: RoomTrickyBean?) {
        val main = helper.adapterPosition == 0
        val trickyAvatarIv = helper.getView<RoundedImageView>(R.id.trickyAvatarIv)
        // A null or empty avatar loads the empty-seat drawable instead of a URL.
        ImageLoaderHolder.get().loadAny(
            trickyAvatarIv.context,
            trickyAvatarIv,
            if (TextUtils.isEmpty(item?.avatar)) R.drawable.empty_seat_purple else item?.avatar
        )
        trickyAvatarIv.setBorderColor(ToastUtils.getColor(if (main) R.color.white else R.color.color_7d62dc))
        trickyAvatarIv.setBorderWidth(ToastUtils.dp(2))
        val trickyNameTxt = helper.getView<TextView>(R.id.trickyNameTxt)
        // Non-host rows show their position, so the row at position 3 reads "3".
        trickyNameTxt.text = if (main) ToastUtils.getString(R.string.sea_turtle_host) else "${helper.adapterPosition}"
        trickyNameTxt.setBackgroundResource(
            if (main) R.drawable.room_pk_3d_tricky_mc else R.drawable.shape_7d62dc_b1_a085ff_r6_5
        )
        updateChooseState(helper, item)
    }

    override fun convertPayloads(
        helper: DefaultViewHolder, item: RoomTrickyBean?,
        payloads: MutableList<Any>
    ) {
        super.convertPayloads(helper, item, payloads)
        // Payloads other than the choose-state string are ignored.
        payloads.forEach { payload ->
            when (payload) {
                "PAYLOADS_REFRESH_CHOOSE_STATE" -> {
                    updateChooseState(helper, item)
                }
            }
        }
    }

    private fun updateChooseState(helper: DefaultViewHolder, item: RoomTrickyBean?) {
        // A null item or a null or false isChoose both pass false here.
        helper.setGone(R.id.trickyChooseIv, item?.isChoose == true)
    }
}
