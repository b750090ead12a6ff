/*
 * Binds each Clue into an item_clue row for the audience. An unpublished clue's text is replaced
 * by a placeholder string in a muted colour, and the lock icon and status label are toggled from
 * publicFlag.
 */
package cn.lannenia.peanut.module.lantaren.module.game.hgt

import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.ToastUtils
import app.lantaren.seat3.Clue

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class AudienceCluesAdapter : BaseQuickAdapter<Clue, BaseViewHolder>(R.layout.item_clue, null) {
    public override fun convert(helper: BaseViewHolder, item: Clue) {
        // The audience never receives the text of an unpublished clue, only the no_published_tip
        // string.
        val clue = if (item.publicFlag) {
            item.clue
        } else {
            mContext.getString(R.string.no_published_tip)
        }
        helper.setText(R.id.clue_tv, clue).setTextColor(
            R.id.clue_tv, ToastUtils.getColorCompat(
                mContext, if (item.publicFlag) R.color.color_372321 else R.color.color_846651
            )
        ).setTextColor(
            R.id.public_tv, ToastUtils.getColorCompat(mContext, R.color.color_785943)
        ).setText(
            R.id.public_tv, if (item.publicFlag) R.string.published else R.string.outward
        ).setBackgroundRes(
            R.id.public_tv, if (item.publicFlag) 0 else R.drawable.shape_a68771_r12
        ).setGone(
            R.id.public_tv, item.publicFlag
        ).setGone(
            R.id.lock_iv, !item.publicFlag
        ).setImageResource(
            R.id.lock_iv, if (!item.publicFlag) R.drawable.lock else 0
        )
    }
}
