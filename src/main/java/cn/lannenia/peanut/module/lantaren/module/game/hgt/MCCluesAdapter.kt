/*
 * Binds each Clue into an item_clue row for the host side, always showing the real clue text. Text
 * colour, label text and label background change with publicFlag, and taps on the label are
 * forwarded to the adapter's child-click listener.
 */
package cn.lannenia.peanut.module.lantaren.module.game.hgt

import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.ToastUtils
import app.lantaren.seat3.Clue

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MCCluesAdapter : BaseQuickAdapter<Clue, BaseViewHolder>(R.layout.item_clue, null) {
    public override fun convert(helper: BaseViewHolder, item: Clue) {
        // Unlike the audience adapter, this one never hides the text or toggles visibility.
        // addOnClickListener only registers public_tv, so taps reach whatever item-child click
        // listener is set on this adapter.
        helper.setText(R.id.clue_tv, item.clue).setTextColor(
            R.id.clue_tv, ToastUtils.getColorCompat(
                mContext, if (item.publicFlag) R.color.color_90735f else R.color.color_372321
            )
        ).setTextColor(
            R.id.public_tv, ToastUtils.getColorCompat(
                mContext, if (item.publicFlag) R.color.color_785943 else R.color.color_926e54
            )
        ).setText(
            R.id.public_tv, if (item.publicFlag) R.string.published else R.string.outward
        ).setBackgroundRes(
            R.id.public_tv, if (item.publicFlag) 0 else R.drawable.shape_a68771_r12
        ).addOnClickListener(R.id.public_tv)
    }
}
