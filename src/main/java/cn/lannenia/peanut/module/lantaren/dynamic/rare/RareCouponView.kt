/*
 * Coupon card inside the rare banner: it shows the coupon count and forwards clicks to the
 * banner's OnRareViewListener.
 */
package cn.lannenia.peanut.module.lantaren.dynamic.rare

import analytics2.AnalyticsReporter
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.view.DebouncedClickListener
import rarebean.CouponBean
import rarebean.RareBean

/**
 * <p>稀有横幅 优惠券视图</p>
 */
class RareCouponView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), RareBannerListener {

    private var listener: RareBannerView.OnRareViewListener? = null
    private lateinit var countText: TextView

    init {
        clipChildren = false
        inflate(context, R.layout.layout_gift_coupon_own, this)
        countText = findViewById(R.id.count_tv)

        // The view event is reported once for each instance, at construction, when the banner's
        // loader creates the card.
        AnalyticsReporter.reportView(context, -7604, 25)
        setOnClickListener(DebouncedClickListener {
            AnalyticsReporter.reportClick(context, -7604, 25)
            // listener stays null until onBannerBind runs, so a click before binding only reports
            // analytics.
            listener?.onClick()
        })
    }

    override fun onBannerBind(rareBean: RareBean, listener: RareBannerView.OnRareViewListener?) {
        this.listener = listener
        // Data that is not a coupon still replaces the listener but leaves the count text
        // unchanged.
        if (rareBean is CouponBean) {
            setData(rareBean)
        }
    }

    override fun onBannerUnbind() {
    }

    fun setData(couponBean: CouponBean) {
        countText.text = couponBean.count.toString()
    }
}
