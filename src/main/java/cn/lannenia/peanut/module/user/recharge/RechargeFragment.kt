/*
 * Diamond recharge screen built on RechargeBaseFragment. It inflates its binding and maps each
 * abstract view property of the base class onto a view from that binding. It also supplies the
 * goods adapter. When goods data arrives through bindDiamondData, it lets the base class bind
 * first. Then, on the first non-empty ad list, it shows the banner group, reports clicks and page
 * views, routes taps, and starts the carousel. The binding must be inflated in onCreateView before
 * any of the view getters is read.
 */
package cn.lannenia.peanut.module.user.recharge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.route.RouteUtil
import app.ui.binding.RechargeDiamondBinding
import analytics2.AnalyticsReporter
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.common.view.LoadingView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BannerBean
import cn.lannenia.peanut.bean.DiamondGoodWrapper
import cn.lannenia.peanut.util.EmptyPageChangeListener
import cn.lannenia.peanut.view.CommonItemView
import app.util.JsonParams
import android.widget.TextView

/**
 * 钻石充值页面
 */
class RechargeFragment : RechargeBaseFragment() {

    /**
     * Assigned in onCreateView. Every getter below reads it, so calling one before the view exists
     * throws because the lateinit property is still uninitialized.
     */
    lateinit var mBinding: RechargeDiamondBinding

    /**
     * Makes the banner setup run once per fragment instance. Later data refreshes with ads leave
     * the running banner unchanged, even if the ad list differs.
     */
    @JvmField
    var bannerShown = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = RechargeDiamondBinding.inflate(inflater)
        return mBinding.root
    }

    override val goodsLoading: LoadingView
        get() = mBinding.loadView

    override val extraChannelList: RecyclerView
        get() = mBinding.rvCardPayChannel

    /**
     * The same view is returned by bottomBar as well.
     */
    override val footerView: View
        get() = mBinding.llUnion

    override val tipTextView: TextView
        get() = mBinding.unionActivesTv

    override val payLoading: LoadingView
        get() = mBinding.selectLoadingView

    override val agreementView: View
        get() = mBinding.llWechat

    override val priceTextView: TextView
        get() = mBinding.aliActivesTv

    override val ticketImage: RoundedImageView
        get() = mBinding.vipClubRebateInfoIv

    override val countrySelector: CommonItemView
        get() = mBinding.chooseCountryLayout

    override val agreementCheckBox: View
        get() = mBinding.checkboxProtocol

    override val overseasCountryView: View?
        get() = mBinding.overseasTipsTv

    override val goodsRecycler: RecyclerView
        get() = mBinding.rvShopList

    override val diamondCountView: TextView
        get() = mBinding.tvDiamondCount

    override val moreView: View
        get() = mBinding.llAlipay

    override val channelList: RecyclerView
        get() = mBinding.rvPayChannel

    override val rebateInfoView: TextView
        get() = mBinding.vipClubRebateInfoTv

    override val bottomBar: View
        get() = mBinding.llUnion

    override val backView: View
        get() = mBinding.tvRecharge

    override val agreementTextView: TextView
        get() = mBinding.tvRechargePrivacy

    override val rebateTitleView: TextView
        get() = mBinding.wechatActivesTv

    override val contentView: View
        get() = mBinding.root

    override val channelContainer: ViewGroup
        get() = mBinding.llChinaPayRoot

    override fun createGoodAdapter(): DiamondGoodAdapter {
        // The adapter starts with an empty list and uses the diamond item layout for its rows.
        return DiamondGoodAdapter(ArrayList(), R.layout.layout_item_recharge_diamond)
    }

    override fun bindDiamondData(diamondGoodWrapper: DiamondGoodWrapper) {
        // Base binding runs first, so it still happens when no banner is shown.
        super.bindDiamondData(diamondGoodWrapper)
        val banners = diamondGoodWrapper.ad_list
        // Example: a first call with two ads shows and starts the banner. A later call, or a call
        // with a null or empty list, skips this block and leaves the banner group's visibility
        // unchanged.
        if (!banners.isNullOrEmpty() && !bannerShown) {
            bannerShown = true
            mBinding.bannerGroup.visibility = View.VISIBLE
            mBinding.banner.apply {
                setImages(banners)
                setImageLoader(BannerViewCreator())
                // 点击：上报点击并跳转
                setOnItemClickListener { position ->
                    try {
                        // The position indexes the captured banners list. A non-numeric id makes
                        // toInt throw, and the catch then prints the trace and skips routing.
                        val bannerBean: BannerBean = banners[position]
                        AnalyticsReporter.reportClickWithExtra(
                            requireContext(),
                            bannerBean.id.toInt(),
                            30,
                            JsonParams().apply {
                                put("dex", bannerBean.dex)
                            }.json.toString()
                        )
                        RouteUtil.openBanner(bannerBean)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // 翻页：上报曝光
                setOnPageChangeListener(object : EmptyPageChangeListener() {
                    // An exposure report is sent on each page selection. Any failure, such as a
                    // bad id, is swallowed, so it cannot break the page change.
                    override fun onPageSelected(position: Int) {
                        try {
                            val banner = banners[position]
                            AnalyticsReporter.reportViewWithExtra(
                                requireContext(),
                                banner.id.toInt(),
                                30,
                                JsonParams().apply {
                                    put("dex", banner.dex)
                                }.json.toString()
                            )
                        } catch (e: Exception) {
                            // ignore
                        }
                    }
                })
                // Called last, so the carousel starts only after its images, loader and both
                // listeners are in place.
                start()
            }
        }
    }

    /**
     * This screen takes no action of its own when the base class signals a payment state change.
     */
    override fun onPaymentStateChanged() {
    }


}
