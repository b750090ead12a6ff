/*
 * Lets the user pick at most one coupon for a gift, starting from the activity-scoped selection in
 * SelectCouponViewModel. When the list loads, the entry whose id matches that selection is marked.
 * Taps toggle isSelected on the list items and track the pick in selectedCoupon. On confirm, the
 * pick, or null, is written back to the view model, which GiftSendCouponDialog observes.
 */
package cn.lannenia.peanut.module.lantaren.dynamic.coupon

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import viewmodel.SelectCouponViewModel
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.room.coupon.DiscountBalance
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 发礼物时的选择礼券弹窗
 */
class SelectCouponDialog : CouponListBaseDialog() {

    lateinit var mSelectCouponViewModel: SelectCouponViewModel
    /**
     * After the list loads, this refers to the list's own object with the matching id, so later
     * taps clear the flag on the row actually shown.
     */
    var selectedCoupon: DiscountBalance? = null

    override fun getAdapter(): BaseQuickAdapter<DiscountBalance, BaseViewHolder> {
        return CouponAdapter(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mSelectCouponViewModel = ViewModelProvider(requireActivity()).get(SelectCouponViewModel::class.java)
        // Read in onCreate, before any list data arrives, so onDataSuccess can match against it.
        selectedCoupon = mSelectCouponViewModel.selectedBalance.value
    }

    override fun getConfirmText(): String {
        return getString(R.string.coupon_confirm_use)
    }

    override fun isConfirmEnabled(): Boolean {
        return true
    }

    override fun isSingleSelect(): Boolean {
        return true
    }

    override fun onConfirm() {
        // The flag is cleared on the object before it is published, so the balance handed to the
        // view model carries isSelected false.
        selectedCoupon?.isSelected = false
        mSelectCouponViewModel.selectedBalance.value = selectedCoupon
        dismissAllowingStateLoss()
    }

    /**
     * Items up to the first id match get their flag set from the comparison; the loop stops at
     * that match. With no match, every item is cleared but selectedCoupon keeps the old object.
     */
    override fun onDataSuccess(coupons: MutableList<DiscountBalance>?, isRefresh: Boolean, noMore: Boolean, isFirst: Boolean) {
        selectedCoupon?.let { coupon ->
            coupons?.let {
                for (c in it) {
                    c.isSelected = c.id == coupon.id
                    if (c.isSelected) {
                        selectedCoupon = c
                        break
                    }
                }

            }
        }
        super.onDataSuccess(coupons, isRefresh, noMore, isFirst)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = getItem(position) ?: return
        // Expire is compared against the current epoch milliseconds; an expired coupon only shows
        // a toast and leaves the selection unchanged.
        if (item.expire - System.currentTimeMillis() < 0) {
            UiUtils.showToast(this, R.string.coupon_expire)
            return
        }
        // Tapping the selected row deselects it, so confirm can publish null and return the gift
        // dialog to its original price.
        if (item.isSelected) {
            item.isSelected = false
            selectedCoupon = null
        } else {
            selectedCoupon?.isSelected = false
            item.isSelected = true
            selectedCoupon = item
        }
        // A full refresh redraws both the row that lost the flag and the row that gained it.
        adapter.notifyDataSetChanged()
    }

}
