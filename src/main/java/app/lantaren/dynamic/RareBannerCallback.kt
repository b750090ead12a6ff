/*
 * Connects the rare banner's events back to DynamicFunction. Closing removes the whole banner,
 * selecting a countdown removes that item from this view, and a click opens the use-coupon dialog.
 */
package app.lantaren.dynamic

import cn.lannenia.peanut.module.lantaren.dynamic.coupon.UseCouponDialog
import cn.lannenia.peanut.module.lantaren.dynamic.rare.RareBannerView
import rare.RareCountdownBean

class RareBannerCallback(private val  view: RareBannerView, private val owner: DynamicFunction):
    RareBannerView.OnRareViewListener {
    override fun onClose() {
        owner.setRareBannerVisible(false)
    }

    override fun onBannerSelected(rareGiftBean: RareCountdownBean) {
        view.removeItem(rareGiftBean)
    }

    override fun onClick() {
        UseCouponDialog().show(owner.activity.supportFragmentManager, UseCouponDialog::class.java.name)
    }
}
