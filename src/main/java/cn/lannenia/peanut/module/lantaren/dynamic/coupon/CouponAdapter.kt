/*
 * Binds DiscountBalance entries to a coupon list row. Each row gets fixed image and text
 * resources, a checkbox whose visibility follows showCheckbox, a profit figure and a time-left
 * label. The full bind in convert and the partial bind in convertPayloads both use updateExpire,
 * so a list owner can refresh only the time-left text by notifying items with PAYLOAD_TIME_KEY
 * instead of rebinding whole rows.
 */
package cn.lannenia.peanut.module.lantaren.dynamic.coupon

import android.view.View
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.room.coupon.DiscountBalance
import app.datetime.DateUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import kotlin.math.max

class CouponAdapter(val showCheckbox: Boolean) : BaseQuickAdapter<DiscountBalance, BaseViewHolder>(R.layout.vip_club_filling_rebate_item) {

    companion object {
        /**
         * Payload tag that convertPayloads compares by equality; any other payload leaves the row
         * as it was bound.
         */
        const val PAYLOAD_TIME_KEY = "PAYLOADS_TIME"
    }

    override fun convert(helper: BaseViewHolder, data: DiscountBalance) {
        helper.setImageResource(R.id.filling_rebate_bg_iv, R.drawable.img_flq)
        // The lookup is nullable, so a layout without the checkbox view is skipped; selection is
        // shown through the view's isSelected state.
        helper.getView<View?>(R.id.filling_rebate_checkbox)?.let {
            it.visibility = if (showCheckbox) View.VISIBLE else View.GONE
            it.isSelected = data.isSelected
        }

        helper.setText(R.id.filling_rebate_name_tv, R.string.coupon_gift)
        helper.setText(R.id.filling_rebate_desc_tv, R.string.coupon_gift_item_hint)

        helper.setText(R.id.sale_start_tv, R.string.coupon_item_start)
        helper.setText(R.id.sale_end_tv, R.string.coupon_item_end)

        updateExpire(data, helper)

        helper.setText(R.id.filling_rebate_instructions_tv, R.string.coupon_gift_nstructions)
        // Multiplies rate by 10 and truncates, e.g. a rate of 0.8 shows 8 and 0.85 also shows 8.
        helper.setText(R.id.filling_rebate_profit_tv, (data.rate * 10).toInt().toString())
    }

    override fun convertPayloads(helper: BaseViewHolder, item: DiscountBalance, payloads: MutableList<Any>) {
        // The base call runs first, then every payload equal to PAYLOAD_TIME_KEY redraws the
        // expire text, so duplicate payloads only repeat the same write.
        super.convertPayloads(helper, item, payloads)
        for (payload in payloads) {
            if (payload == PAYLOAD_TIME_KEY) {
                updateExpire(item, helper)
            }
        }
    }

    fun updateExpire(item: DiscountBalance, helper: BaseViewHolder) {
        // Remaining milliseconds, clamped at 0 so a past expire never yields a negative countdown.
        val diff = max(item.expire - System.currentTimeMillis(), 0L)
        // Whole days by integer division: 90,000,000 ms gives 1 and shows the day text, while
        // 86,399,999 ms gives 0 and falls through to the countdown built from seconds.
        val day = diff / 1000 / 60 / 60 / 24
        if (day > 0) {
            helper.setText(R.id.filling_rebate_expire_tv, mContext.getString(R.string.coupon_expire_day_holder, day))
        } else {
            helper.setText(R.id.filling_rebate_expire_tv, mContext.getString(R.string.coupon_expire_holder, DateUtils.formatCountdown(diff / 1000)))
        }
    }
}
