/*
 * Binds diamond packages into a recycler list, showing price, diamond count, selection highlight,
 * a first-charge label and a reward text that depends on the channel last passed to
 * setSelectedChannel. Selection moves go through notifySelectionChanged, whose payload rebind
 * re-applies only the selected flag and leaves the texts alone. Setting a channel refreshes no
 * rows itself, so reward texts change only when rows are fully rebound.
 */
package cn.lannenia.peanut.module.user.recharge

import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.DiamondGoodBean
import cn.lannenia.peanut.bean.PaymentChannel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class DiamondGoodAdapter(list: MutableList<DiamondGoodBean>?, @LayoutRes layoutResID: Int) :
    BaseQuickAdapter<DiamondGoodBean, DefaultViewHolder>(layoutResID, list) {
    /**
     * Only this payload makes convertPayloads re-apply the selected state of a row.
     */
    val notifySelectPayload = "NOTIFY_SELECT"
    private var selectedChannel: PaymentChannel? = null

    override fun convert(helper: DefaultViewHolder, item: DiamondGoodBean?) {
        item ?: return
        helper.setText(R.id.tvMoney, item.price_show)
        helper.itemView.isSelected = item.selected
        val tv1 = helper.getView<TextView>(R.id.tv_diamond_reward)
        // The label is hidden when there is no outer title text or when status is 1; a title with
        // status 0 shows it, and the same title with status 1 hides it.
        if (item.first_charge?.outer_title?.content.isNullOrEmpty() || item.first_charge?.status == 1) {
            tv1.visibility = View.GONE
        } else {
            tv1.visibility = View.VISIBLE
            // These !! calls cannot fail because the check above already proved content is
            // non-empty.
            tv1.text = item.first_charge!!.outer_title!!.content
        }
        helper.setText(R.id.tvDiamond, item.diamonds.toString())
        val rewardTv = helper.getView<TextView>(R.id.rewardTv)
        val rewardAmount = item.getRewardAmount(
            selectedChannel?.channel_type,
            selectedChannel?.pay_method_type
        )
        if (rewardAmount.isNullOrEmpty()) {
            rewardTv.visibility = View.GONE
        } else {
            rewardTv.visibility = View.VISIBLE
            rewardTv.text = rewardAmount
        }
    }

    override fun convertPayloads(helper: DefaultViewHolder, item: DiamondGoodBean?, payloads: MutableList<Any>) {
        super.convertPayloads(helper, item, payloads)
        if (payloads.size > 0) {
            val payload = payloads[0]
            // Only the first payload is examined, and a null item is shown as unselected.
            if (payload is String && payload == notifySelectPayload) {
                helper.itemView.isSelected = item != null && item.selected
            }
        }
    }

    fun notifySelectionChanged(newPos: Int, oldPos: Int) {
        // A negative position, such as -1 when nothing was selected before, is skipped, so the
        // first pick refreshes only the new row.
        if (oldPos >= 0) {
            notifyItemChanged(oldPos, notifySelectPayload)
        }
        if (newPos >= 0) {
            notifyItemChanged(newPos, notifySelectPayload)
        }
    }

    fun setSelectedChannel(channel: PaymentChannel?) {
        this.selectedChannel = channel
    }
}
