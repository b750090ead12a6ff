package cn.lannenia.peanut.module.lantaren.dynamic.coupon

import analytics2.AnalyticsReporter
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.room.coupon.DiscountBalance
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Uses the shared coupon list dialog with a non-selecting adapter. It does not read or publish any
 * selection. Confirm reports a click, asks the hosting LantaRenActivity to use a coupon, and
 * closes the dialog.
 */
class UseCouponDialog: CouponListBaseDialog() {

    override fun getAdapter(): BaseQuickAdapter<DiscountBalance, BaseViewHolder> {
        return CouponAdapter(false)
    }

    override fun getConfirmText(): String {
        return getString(R.string.coupon_to_use)
    }

    override fun isConfirmEnabled(): Boolean {
        return true
    }

    override fun isSingleSelect(): Boolean {
        return true
    }

    override fun onConfirm() {
        AnalyticsReporter.reportClick(activity, -7605, 25)
        (requireActivity() as? LantaRenActivity)?.useCoupon()
        dismissAllowingStateLoss()
    }

}
