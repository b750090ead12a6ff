/*
 * Loads the diamond balance, goods and payment channels once the view exists, lets the user pick
 * one good and one channel, and places an order through a PayManager when backView is tapped.
 * Subclasses supply every view and the goods adapter, and onViewCreated attaches both adapters
 * before loadDiamondGoods runs, since bindDiamondData writes into them. The current pick lives in
 * the selected flag of the beans inside each adapter's data, not in a field. Every payment outcome
 * reaches the subclass through onPaymentStateChanged, and a success reloads the goods to show the
 * new balance.
 */
package cn.lannenia.peanut.module.user.recharge

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.net.ApiUrls
import app.net.SignParams
import app.observer.NetErrorSubscriber
import app.pay.PayManager
import app.recharge.RechargeHelper
import app.social.HttpRequest
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.common.view.LoadingView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.DiamondGoodBean
import cn.lannenia.peanut.bean.DiamondGoodWrapper
import cn.lannenia.peanut.bean.OrderResult
import cn.lannenia.peanut.bean.PaymentChannel
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.CommonItemView
import com.lannenia.base.fragment.BaseFragment
import com.lannenia.base.mvp.model.BaseModel
import net.gardanex.ApiException
import network.api.HttpClient

/**
 * 钻石充值页的公共部分：余额、商品、支付渠道与下单支付。充值页（[RechargeFragment]）与充值弹窗
 * （[RechargeDialogChildFragment]）各自给出布局中的控件。
 */
abstract class RechargeBaseFragment : BaseFragment() {

    abstract val contentView: View

    /** 充值（下单）按钮 */
    abstract val backView: View
    abstract val moreView: View
    abstract val countrySelector: CommonItemView
    abstract val overseasCountryView: View?
    abstract val channelContainer: ViewGroup
    abstract val diamondCountView: TextView
    abstract val goodsRecycler: RecyclerView
    abstract val goodsLoading: LoadingView
    abstract val payLoading: LoadingView
    abstract val channelList: RecyclerView
    abstract val extraChannelList: RecyclerView
    abstract val footerView: View
    abstract val tipTextView: TextView
    abstract val bottomBar: View
    abstract val priceTextView: TextView
    abstract val agreementCheckBox: View
    abstract val agreementTextView: TextView
    abstract val agreementView: View
    abstract val ticketImage: RoundedImageView
    abstract val rebateTitleView: TextView
    abstract val rebateInfoView: TextView

    /**
     * Assigned in onViewCreated from createGoodAdapter; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var goodAdapter: DiamondGoodAdapter
    private val channelAdapter = PayChannelAdapter(mutableListOf())

    /** 支付结束（成功、失败或取消）后调用 */
    abstract fun onPaymentStateChanged()

    /**
     * Called on every onViewCreated, so a recreated view gets a fresh adapter.
     */
    abstract fun createGoodAdapter(): DiamondGoodAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        goodAdapter = createGoodAdapter()
        goodsRecycler.layoutManager = GridLayoutManager(context, 3)
        goodsRecycler.adapter = goodAdapter
        goodAdapter.setOnItemClickListener { _, _, position -> selectGood(position) }
        channelList.layoutManager = LinearLayoutManager(context)
        channelList.adapter = channelAdapter
        channelAdapter.setOnItemClickListener { _, _, position -> selectChannel(position) }
        // backView places the order; it does not navigate back.
        backView.setOnClickListener { pay() }
        loadDiamondGoods()
    }

    private fun loadDiamondGoods() {
        goodsLoading.show()
        BaseModel.subscribe(
            this,
            HttpRequest.get(
                DiamondGoodWrapper::class.java,
                HttpClient.getBaseUrl(),
                ApiUrls.DIAMOND_GOODS,
                SignParams.ParamsBuilder().build(context)
            ),
            object : NetErrorSubscriber<DiamondGoodWrapper>() {
                override fun onNext(t: DiamondGoodWrapper?) {
                    // The response can come after the fragment is removed; then neither the
                    // spinner nor the lists are touched.
                    if (!isAdded) return
                    goodsLoading.hide()
                    // A null body only hides the spinner and keeps whatever lists were shown.
                    t?.let { bindDiamondData(it) }
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    if (!isAdded) return
                    goodsLoading.hide()
                }
            })
    }

    /**
     * 余额、商品与渠道：默认选中 default_goods_id 对应的商品（没有时选第一个）和第一个支付渠道。
     */
    open fun bindDiamondData(diamondGoodWrapper: DiamondGoodWrapper) {
        diamondCountView.text = diamondGoodWrapper.diamond.toString()
        // A null goods list becomes empty, leaving nothing selected.
        val goods = diamondGoodWrapper.goods.orEmpty().toMutableList()
        val defaultIndex = goods.indexOfFirst { it.id == diamondGoodWrapper.default_goods_id }
        // maxOf turns a missing default (-1) into 0: for ids 10, 20, 30 a default of 20 selects
        // index 1, while 99 selects index 0.
        goods.forEachIndexed { index, good -> good.selected = index == maxOf(defaultIndex, 0) }
        goodAdapter.setNewData(goods)
        val channels = diamondGoodWrapper.payment_channels.orEmpty().toMutableList()
        // The first channel is picked; with no channels none is, and pay() then shows the
        // pick-a-pay-mode toast.
        channels.forEachIndexed { index, channel -> channel.selected = index == 0 }
        channelAdapter.setNewData(channels)
        goodAdapter.setSelectedChannel(channels.firstOrNull())
    }

    private fun selectGood(position: Int) {
        val old = goodAdapter.data.indexOfFirst { it.selected }
        // Tapping the good already picked changes nothing; old is -1 when none was picked.
        if (old == position) return
        goodAdapter.data.forEachIndexed { index, good -> good.selected = index == position }
        goodAdapter.notifySelectionChanged(position, old)
    }

    private fun selectChannel(position: Int) {
        channelAdapter.data.forEachIndexed { index, channel -> channel.selected = index == position }
        channelAdapter.notifyDataSetChanged()
        // getOrNull hands null to the goods adapter if the position is past the list, and then
        // every goods row is rebound.
        goodAdapter.setSelectedChannel(channelAdapter.data.getOrNull(position))
        goodAdapter.notifyDataSetChanged()
    }

    private fun selectedGood(): DiamondGoodBean? = goodAdapter.data.firstOrNull { it.selected }

    private fun selectedChannel(): PaymentChannel? = channelAdapter.data.firstOrNull { it.selected }

    private fun pay() {
        val good = selectedGood()
        val channel = selectedChannel()
        // Without an activity the tap is dropped silently, before any toast.
        val activity = activity ?: return
        // A missing good, channel or payment type stops here with a toast asking to pick a pay
        // mode.
        if (good == null || channel == null || TextUtils.isEmpty(channel.payment_type)) {
            UiUtils.showToast(R.string.txt_selector_pay_mode)
            return
        }
        // The PayManager kept in RechargeHelper is reused; only when none is stored is one built
        // around this fragment, and it is then stored for later payments.
        val payManager = RechargeHelper.payManager ?: PayManager(childFragmentManager, activity, contentView)
        RechargeHelper.payManager = payManager
        payLoading.show()
        // Missing values fall back: no "source" argument or payment type gives "", no channel id
        // gives 0, a null price gives 0f, and a price of 600 is sent as 600.0f.
        payManager.requestOrder(
            this, arguments?.getString("source") ?: "", channel.payment_type ?: "", good.id, "",
            object : PayManager.PayCallback {
                override fun onPayActivityResult(requestCode: Int, resultCode: Int, data: Intent?, result: OrderResult?) {
                    payLoading.hide()
                    // Success needs both RESULT_OK and a "pay_result" extra equal to "success";
                    // anything else, cancel included, takes the error branch.
                    if (resultCode == Activity.RESULT_OK && TextUtils.equals("success", data?.getStringExtra("pay_result"))) {
                        UiUtils.showToast(R.string.txt_recharge_successful)
                        // Reloading refreshes the balance and resets the picks to the server's
                        // default good and first channel.
                        loadDiamondGoods()
                    } else {
                        // Shows the "error_msg" extra, which is null when data or the extra is
                        // absent.
                        UiUtils.showToast(data?.getStringExtra("error_msg"))
                    }
                    onPaymentStateChanged()
                }

                // Reached when requesting the order fails; the spinner is hidden and the subclass
                // is still told.
                override fun onPayError(error: ApiException?) {
                    payLoading.hide()
                    UiUtils.showError(error)
                    onPaymentStateChanged()
                }
            },
            good.google_id, channel.channel_id ?: 0L, amount = (good.price ?: 0).toFloat()
        )
    }
}
