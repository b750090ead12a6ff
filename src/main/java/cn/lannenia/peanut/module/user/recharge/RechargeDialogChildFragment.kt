/*
 * Supplies the recharge dialog's views to RechargeBaseFragment by mapping each abstract view
 * property onto a view of the inflated RechargeDiamondDialogBinding, and provides the dialog's own
 * goods adapter. The binding is created in onCreateView, so the getters here work only after that
 * call, and each getter reads the binding on access rather than caching a view. Apart from
 * inflation, the fragment adds no behaviour of its own.
 */
package cn.lannenia.peanut.module.user.recharge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RechargeDiamondDialogBinding
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.common.view.LoadingView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.view.CommonItemView

class RechargeDialogChildFragment : RechargeBaseFragment() {
    /**
     * Assigned in onCreateView; reading it earlier, for example through contentView, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: RechargeDiamondDialogBinding

    override val contentView: View
        get() = mBinding.root

    override val backView: View
        get() = mBinding.tvRecharge
    override val moreView: View
        get() = mBinding.llAlipay
    override val countrySelector: CommonItemView
        get() = mBinding.chooseCountryLayout
    /**
     * The base type declares this nullable, but this dialog always returns its overseas tips view.
     */
    override val overseasCountryView: View?
        get() = mBinding.overseasTipsTv
    override val channelContainer: ViewGroup
        get() = mBinding.payWayLayout
    override val diamondCountView: TextView
        get() = mBinding.tvDiamondCount
    override val goodsRecycler: RecyclerView
        get() = mBinding.rvShopList
    override val goodsLoading: LoadingView
        get() = mBinding.loadingView
    override val payLoading: LoadingView
        get() = mBinding.selectLoadingView
    override val channelList: RecyclerView
        get() = mBinding.rvPayChannel
    override val extraChannelList: RecyclerView
        get() = mBinding.rvCardPayChannel
    override val footerView: View
        get() = mBinding.llUnion
    override val tipTextView: TextView
        get() = mBinding.unionActivesTv
    override val bottomBar: View
        get() = mBinding.llUnion
    override val priceTextView: TextView
        get() = mBinding.aliActivesTv
    override val agreementCheckBox: View
        get() = mBinding.checkboxProtocol
    override val agreementTextView: TextView
        get() = mBinding.tvRechargePrivacy
    override val agreementView: View
        get() = mBinding.llWechat
    override val ticketImage: RoundedImageView
        get() = mBinding.vipClubRebateInfoIv
    override val rebateTitleView: TextView
        get() = mBinding.wechatActivesTv
    override val rebateInfoView: TextView
        get() = mBinding.vipClubRebateInfoTv

    /**
     * Left empty, so this dialog does nothing extra when a payment state change is reported.
     */
    override fun onPaymentStateChanged() {
    }

    override fun createGoodAdapter(): DiamondGoodAdapter {
        // The goods list starts empty and uses the item layout made for this dialog.
        return DiamondGoodAdapter(mutableListOf(), R.layout.layout_item_recharge_diamond_dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent container; this root is what contentView later returns.
        mBinding = RechargeDiamondDialogBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

}
