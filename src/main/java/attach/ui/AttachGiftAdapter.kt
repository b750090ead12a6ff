/*
 * Binds each AttachGiftBean row of a gift list. The selection flag goes to the item container, and
 * the rest of the row comes from the gift that GiftHelper finds for the row's gift_id: its icon,
 * name and diamond-marked price, plus the row's own score. A full bind resets every view, because
 * a recycled holder may still show an earlier gift. The payload bind reapplies only the selection
 * flag, so a change to isSelect can be notified with "notify_refresh_attach_gift_select" instead
 * of rebinding the whole row.
 */
package attach.ui

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.view.TypeFontTextView
import cn.lannenia.peanut.module.lantaren.module.attack.bean.AttachGiftBean
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import com.chad.library.adapter4.BaseQuickAdapter
import app.profile.GiftHelper
import app.binding.b_2

/**
 *
 * 助力礼物
 */
class AttachGiftAdapter : BaseQuickAdapter<AttachGiftBean, b_2>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): b_2 {
        return b_2(R.layout.attach_dialog_send_gift_item, parent)
    }

    override fun onBindViewHolder(holder: b_2, position: Int, item: AttachGiftBean?) {
        holder.l(R.id.giftItemCl, item?.isSelect == true)
        // A null gift_id falls back to 0. If no gift is found, the rest of the row is cleared.
        val gift = GiftHelper.getGiftById(item?.gift_id ?: 0L)
        if (gift == null) {
            (holder.getView(R.id.attachGiftIv) as ImageView).setImageDrawable(null)
            holder.n(R.id.attachGiftNameTxt, "")
            holder.n(R.id.attachGiftScoreTxt, "")
            val emptyPrice = holder.getView(R.id.attachGiftPriceTxt) as TypeFontTextView
            emptyPrice.text = ""
            emptyPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            return
        }
        val ivPresent = holder.getView(R.id.attachGiftIv) as ImageView
        ImageLoader.getInstance().loadBasic(ivPresent.context, ivPresent, gift.icon)
        holder.n(R.id.attachGiftNameTxt, gift.name)
        // The score is taken from the row bean, while the name and price come from the looked-up
        // gift.
        holder.n(R.id.attachGiftScoreTxt, "+" + item?.score)
        val tvPrice = holder.getView(R.id.attachGiftPriceTxt) as TypeFontTextView
        tvPrice.text = gift.price.toString()
        // The diamond icon is sized to 9dp square and set as the left compound drawable, so it
        // sits before the price digits.
        val drawable = UiUtils.getDrawableWithSize(
            tvPrice.context,
            R.drawable.icon_gift_diamond,
            UiUtils.dpToPx(9),
            UiUtils.dpToPx(9)
        )
        tvPrice.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }

    override fun onBindViewHolder(
        holder: b_2,
        position: Int,
        item: AttachGiftBean?,
        payloads: List<Any>
    ) {
        super.onBindViewHolder(holder, position, item, payloads)
        // Payloads other than the selection key are ignored here.
        payloads.forEach {
            if ("notify_refresh_attach_gift_select" == it) {
                holder.l(R.id.giftItemCl, item?.isSelect == true)
            }
        }
    }
}
