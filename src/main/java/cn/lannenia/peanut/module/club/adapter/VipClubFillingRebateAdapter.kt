/*
 * Binds one RebateBean to a row in a list of rebates. It loads the background image and fills in
 * the name, limit, expiry and rate texts. It then sets the checkbox and lock icon by comparing
 * lock_time with the current clock. The checked state is read from each bean's isCheck, which the
 * dialog sets before it refreshes the list.
 */
package cn.lannenia.peanut.module.club.adapter

import android.util.TypedValue
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.NetImageView
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.RebateBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class VipClubFillingRebateAdapter(
    datas: ArrayList<RebateBean>?,
) : BaseQuickAdapter<RebateBean, DefaultViewHolder>(R.layout.vip_club_filling_rebate_item, datas) {

    override fun convert(helper: DefaultViewHolder, item: RebateBean) {
        // The rate is multiplied by 100 and cut to an Int, so a fractional rate of 0.125 gives 12
        // and a null rate gives 0; the same value feeds both the profit text and the instructions
        // text.
        val rate = item.rate?.times(100)?.toInt() ?: 0
        helper.getView<RoundedImageView>(R.id.filling_rebate_bg_iv).run {
            ImageLoader.getInstance().displayImage(mContext, this, item.background)
        }

        helper.getView<TextView>(R.id.filling_rebate_name_tv).text = item.name

        helper.getView<TextView>(R.id.filling_rebate_desc_tv).text = mContext.getString(R.string.txt_filling_rebate_limit_hint, item.limit)

        helper.getView<TextView>(R.id.filling_rebate_profit_tv).text = rate.toString()

        helper.getView<TextView>(R.id.filling_rebate_expire_tv).text = item.expire_tip

        helper.getView<TextView>(R.id.filling_rebate_instructions_tv).text = mContext.getString(R.string.txt_filling_rebate_hint, rate)

        // This is the number of milliseconds left until lock_time, and a positive value means the
        // rebate is still locked. A null lock_time counts as 0, so such a row is always treated as
        // unlocked.
        val lockDiff = (item.lock_time ?: 0L) - System.currentTimeMillis()

        helper.getView<CheckBox>(R.id.filling_rebate_checkbox).run {
            // A locked row gets the disabled drawable and is always shown unchecked, whatever
            // isCheck holds; an unlocked row gets the theme's checkbox back, as a recycled row may
            // still hold the disabled one.
            if (lockDiff > 0) {
                setButtonDrawable(R.drawable.icon_xc_jinzhi)
                isChecked = false
            } else {
                // Looks up the theme's multiple-choice indicator attribute and passes its resource
                // id, so unlocked rows get the standard checkbox look.
                setButtonDrawable(TypedValue().also { context.theme.resolveAttribute(android.R.attr.listChoiceIndicatorMultiple, it, true) }.resourceId)
                isChecked = item.isCheck
            }
        }

        helper.getView<NetImageView>(R.id.filling_rebate_lock_iv).run {
            // Uses the same lockDiff test as the checkbox, so the lock icon appears on exactly the
            // rows drawn disabled; GONE also frees the icon's space.
            visibility = if (lockDiff > 0) View.VISIBLE else View.GONE
        }
    }
}
