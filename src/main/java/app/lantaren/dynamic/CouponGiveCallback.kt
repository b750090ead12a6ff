/*
 * Handles the reply to a coupon-give request. On success it stores the returned balances in the
 * shared dynamic, drops the coupon view and refreshes the rare banner's balance item. It then
 * shows a toast and the gift tip, and posts the tip's hiding 5000 ms later. On failure it shows
 * the API error.
 */
package app.lantaren.dynamic

import app.observer.NetErrorSubscriber
import net.gardanex.ApiException
import cn.lannenia.peanut.bean.room.LantaRenDynamic
import cn.lannenia.peanut.bean.room.coupon.DiscountBalance
import cn.lannenia.peanut.module.lantaren.dynamic.coupon.CouponView
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R

class CouponGiveCallback(private val owner: DynamicFunction, private val couponView: CouponView): NetErrorSubscriber<ArrayList<DiscountBalance>?>(0) {
    override fun onNext(list: ArrayList<DiscountBalance>?) {
        // 刷新优惠券数据
        var dynamic = owner.viewModel.dynamicLiveData.value
        // With no dynamic loaded yet, a new empty one is published first so the balances have an
        // object to live in; that publish already runs dynamicObserver once with empty fields.
        if (dynamic == null) {
            dynamic = LantaRenDynamic().apply {
                owner.viewModel.dynamicLiveData.value = this
            }
        }
        // These fields are changed on the held object in place, which does not notify LiveData
        // observers. That is why the coupon view is removed and the banner balance updated by hand
        // below.
        dynamic.discount_receives = null
        dynamic.discount_balances = list
        owner.binding.rootLayout.removeView(couponView)
        owner.updateRareBannerBalance(list)
        UiUtils.showToast(R.string.toast_giving_success)
        owner.setGiftTipVisible(true)
        owner.binding.rootLayout.postDelayed(owner.hideGiftTipTask, 5000)
    }

    override fun onError(e: ApiException) {
        super.onError(e)
        UiUtils.showApiError(e)
    }
}
