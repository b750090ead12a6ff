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
     * Set in onCreateView; every getter below throws UninitializedPropertyAccessException if it is
     * called before that.
     */
    lateinit var mBinding: RechargeDiamondBinding

    /**
     * Makes sure the banner is set up only once for this fragment instance.
     */
    @JvmField
    var bannerShown = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = RechargeDiamondBinding.inflate(inflater)
        return mBinding.root
    }

    override fun getGoodsLoading(): LoadingView {
        return mBinding.loadView
    }

    override fun getExtraChannelList(): RecyclerView {
        return mBinding.rvCardPayChannel
    }

    override fun getFooterView(): View {
        return mBinding.llUnion
    }

    override fun getTipTextView(): TextView {
        return mBinding.unionActivesTv
    }

    override fun getPayLoading(): LoadingView {
        return mBinding.selectLoadingView
    }

    override fun getAgreementView(): View {
        return mBinding.llWechat
    }

    override fun getPriceTextView(): TextView {
        return mBinding.aliActivesTv
    }

    override fun getTicketImage(): RoundedImageView {
        return mBinding.vipClubRebateInfoIv
    }

    override fun getCountrySelector(): CommonItemView {
        return mBinding.chooseCountryLayout
    }

    override fun getAgreementCheckBox(): View {
        return mBinding.checkboxProtocol
    }

    override fun getOverseasCountryView(): View? {
        return mBinding.overseasTipsTv
    }

    override fun getGoodsRecycler(): RecyclerView {
        return mBinding.rvShopList
    }

    override fun getDiamondCountView(): TextView {
        return mBinding.tvDiamondCount
    }

    override fun getMoreView(): View {
        return mBinding.llAlipay
    }

    override fun getChannelList(): RecyclerView {
        return mBinding.rvPayChannel
    }

    override fun getRebateInfoView(): TextView {
        return mBinding.vipClubRebateInfoTv
    }

    override fun getBottomBar(): View {
        return mBinding.llUnion
    }

    override fun getBackView(): View {
        return mBinding.tvRecharge
    }

    override fun getAgreementTextView(): TextView {
        return mBinding.tvRechargePrivacy
    }

    override fun getRebateTitleView(): TextView {
        return mBinding.wechatActivesTv
    }

    override fun getContentView(): View {
        return mBinding.root
    }

    override fun getChannelContainer(): ViewGroup {
        return mBinding.llChinaPayRoot
    }

    override fun createGoodAdapter(): DiamondGoodAdapter {
        return DiamondGoodAdapter(ArrayList(), R.layout.layout_item_recharge_diamond)
    }

    override fun bindDiamondData(diamondGoodWrapper: DiamondGoodWrapper) {
        super.bindDiamondData(diamondGoodWrapper)
        val banners = diamondGoodWrapper.ad_list
        // A null or empty ad list leaves the group hidden and the flag unset, so a later non-empty
        // list can still show it. Once shown, later lists are ignored, and the listeners below
        // keep using this first list.
        if (!banners.isNullOrEmpty() && !bannerShown) {
            bannerShown = true
            mBinding.bannerGroup.visibility = View.VISIBLE
            mBinding.banner.apply {
                setImages(banners)
                setImageLoader(BannerViewCreator())
                // 点击：上报点击并跳转
                setOnItemClickListener { position ->
                    try {
                        // If the position is out of range, the id conversion fails or
                        // requireContext() throws because the fragment is detached, the catch
                        // prints the error and the route is skipped.
                        val bannerBean: BannerBean = banners[position]
                        // Click and exposure reports pass the same 30 and the same "dex" extra.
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
                    override fun onPageSelected(position: Int) {
                        try {
                            // Failures here are dropped silently, so paging keeps going without a
                            // report.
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
                // Called last, after the images, the loader and both listeners are in place.
                start()
            }
        }
    }

    override fun onPaymentStateChanged() {
    }


}
