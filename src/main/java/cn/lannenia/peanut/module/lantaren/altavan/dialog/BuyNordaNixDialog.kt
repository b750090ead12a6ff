/*
 * Shows a full-screen purchase dialog that loads either VIP club pay info or diamond goods,
 * depending on the "from" argument, and then lists pay channels. Picking a channel writes the
 * shared fields channelType, subChannel, paymentChannel, price and goodsId, and pay() reads them.
 * A tap on buy either spends diamond balance through a POST or hands ordering to PayManager, whose
 * result goes through handlePayResult. handlePayResult reports the outcome, asks PayOrderChecker
 * to verify the order, and, for the club source, posts VipClubRechargeEvent codes. The dialog
 * registers itself with PayOrderChecker in onViewCreated, and its callbacks close the dialog;
 * onDestroyView removes the listener and clears the pay helper.
 */
package cn.lannenia.peanut.module.lantaren.altavan.dialog

import app.chat.safe.AccountManager
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.net.ApiUrls
import app.net.SignParams
import lorderio.BlindCdnConfig
import cn.lannenia.common.CommonUtils2
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.common.span.ColorUnderlineSpan
import cn.lannenia.common.span.SpannableStringUtils
import cn.lannenia.common.utils.toJsonString
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.DiamondGoodWrapper
import cn.lannenia.peanut.bean.OrderResult
import cn.lannenia.peanut.bean.PayChannelBean
import cn.lannenia.peanut.bean.PaymentChannel
import cn.lannenia.peanut.bean.VipClubH5GoodsBean
import cn.lannenia.peanut.bean.recharge.PayLogParam
import cn.lannenia.peanut.dialog.RechargeDialog
import cn.lannenia.peanut.module.club.event.VipClubRechargeEvent
import cn.lannenia.peanut.module.user.recharge.DomesticPayChannelAdapter
import cn.lannenia.peanut.module.user.recharge.PayChannelAdapter
import cn.lannenia.peanut.module.vip.PayActivityResultException
import cn.lannenia.peanut.module.vip.PayCancelException
import cn.lannenia.peanut.module.vip.PayException
import cn.lannenia.peanut.util.SharedInstances
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.mvp.model.BaseModel
import app.ui.binding.BuyNordaNixBinding
import app.util.AppContextHolder
import app.util.JsonParams
import net.gardanex.ApiException
import app.social.HttpRequest
import user.tags.Logger2
import monitor.PerformanceMonitor
import network.api.HttpClient
import network.api.GenericType
import app.observer.NetErrorSubscriber
import org.greenrobot.eventbus.EventBus
import pay.log.ActivityCallback
import pay.log.PayLogFormatter
import pay.log.PayOrderChecker
import app.pay.log.PayLogger
import app.pay.PayManager
import core.suppliers.RareNordaNixManager
import app.route.RouteUtil
import analytics2.EventReporter
import app.models.RareNordaNixCountMsg
import app.models.RareNordaNixPrizePoolVisibilityMsg
import app.keys2.RouteArgs

/**
 * Implements ActivityCallback so that PayOrderChecker can report order checks back through
 * onVipResult and onPayChecked. It expects the arguments bundle built by the companion show().
 */
class BuyNordaNixDialog : BaseDialogFragment(), ActivityCallback {
    /**
     * Sub-channel of the selected domestic channel, passed to requestOrder; cleared to "" whenever
     * the channel list is hidden.
     */
    private var subChannel: String = ""
    /**
     * Created once and reused by every showChannels call; findChannelByType reads its data, so a
     * diamond price lookup finds nothing until showChannels has filled it.
     */
    private val channelAdapter: DomesticPayChannelAdapter by lazy {
        createChannelAdapter()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.run {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
            gravity = Gravity.CENTER
        }
    }

    /**
     * Inflated on first access, which happens in getView, so every later binding use refers to the
     * same root view.
     */
    private val binding by lazy {
        BuyNordaNixBinding.inflate(layoutInflater)
    }

    private var source: String = ""
    private var price: String = ""
    /**
     * Starts from the "goods_id" argument, but for the club source updatePriceDisplay replaces it
     * with the selected channel's good id.
     */
    private var goodsId: Long? = 0
    /**
     * VIP_CLUB_FROM (2) picks the club flow and the club events; 0 is the only value for which the
     * checker callbacks reset RareNordaNixManager.
     */
    private var fromType: Int = 0
    /**
     * Its channel_id goes to requestOrder, with 0 sent when no channel was set.
     */
    private var paymentChannel: PaymentChannel? = null
    /**
     * Blank means no channel is chosen, and pay() then only shows the select-pay-mode toast.
     */
    private var channelType: String = ""
    private var payHelper: PayManager? = null // 支付助手

    /**
     * Set in pay() and cleared by handlePayResult or onPayError, so repeated taps cannot start a
     * second order while one is pending.
     */
    private var paying = false

    private var vipClubGoods: VipClubH5GoodsBean? = null
    /**
     * Id of the order last returned by PayManager; reset to 0 after a cancel or a failure.
     */
    var orderId: Long = 0 // 当前订单id
    private var objectId: String? = ""
    private var args: String? = ""
    /**
     * Compared with getChannelType() to decide between diamond balance payment and a PayManager
     * order.
     */
    private val diamondChannelType = "diamond"
    private val firebaseEventName = "pay_result_firebase"
    override fun getView(inflater: LayoutInflater, viewGroup: ViewGroup?): View {
        return binding.root
    }

    /**
     * initData must run before the loads, because the branch below and both loaders read fromType
     * and goodsId. The loading view stays visible until a response handler hides it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()

        binding.loadingView.show()

        if (fromType == VIP_CLUB_FROM) {
            loadVipClubPayInfo()
        } else {
            loadDiamondGoods()
        }
        PayOrderChecker.getInstance().addListener(this)
        bindListeners()
    }

    private fun bindListeners() {
        // The agreement checkbox starts selected, and tapping either the text or the box flips the
        // state.
        binding.protocolCheckbox.isSelected = true
        binding.rechargePrivacyText.setOnClickListener { _ ->
            binding.protocolCheckbox.let { checkBox ->
                checkBox.isSelected = !checkBox.isSelected
            }
        }

        binding.protocolCheckbox.setOnClickListener { _ ->
            binding.protocolCheckbox.let { checkBox ->
                checkBox.isSelected = !checkBox.isSelected
            }
        }

        binding.buyButton.setOnClickListener { _ ->
            pay()
        }

        // For the club source the close button posts code 1003 before dismissing, the same code
        // handlePayResult posts after a cancel or a failed result.
        binding.closeIcon.setOnClickListener { _ ->
            // 关闭 VIP 俱乐部的支付弹窗
            if (fromType == VIP_CLUB_FROM) {
                EventBus.getDefault().post(VipClubRechargeEvent(1003))
            }
            dismissAllowingStateLoss()
        }
    }

    private fun initData() {
        // Keys match those written by show(); a missing or null value falls back to 0 or "".
        goodsId = arguments?.getLong("goods_id", 0) ?: 0
        price = arguments?.getString("price") ?: ""
        fromType = arguments?.getInt("from", 0) ?: 0
        objectId = arguments?.getString("object") ?: ""
        args = arguments?.getString("args") ?: ""
        source = arguments?.getString("source") ?: ""
    }

    private fun initView() {
        binding.buyHintText.text = BlindCdnConfig.getRechargeDesc()
        // 协议
        setupAgreementText()
    }

    /**
     * 设置用户协议
     */
    private fun setupAgreementText() {
        // The text is built in three appended parts, with the agreement span set up through
        // colorUnderlineSpan in between.
        val builder = SpannableStringUtils.SpannableBuilder().apply {
            append(getString(R.string.txt_top_up_agree))
            append(getString(R.string.txt_user_top_up_agreement))
            val color = ContextCompat.getColor(requireContext(), R.color.color_587dfc)
            colorUnderlineSpan = AgreementSpan(color)
            append(CommonUtils2.getStringRes(R.string.txt_top_up_agree_end))
        }

        binding.rechargePrivacyText.run {
            builder.create()
            text = builder.spannable
            // LinkMovementMethod is needed for clickable spans in a TextView to receive taps at
            // all.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Opens the web route with the top-up agreement URL when its span is tapped.
     */
    private class AgreementSpan(color: Int) : ColorUnderlineSpan(color) {
        override fun onClick(widget: View) {
            RouteUtil.navigateTo(
                "/web/activity",
                RouteArgs.webArgs(ApiUrls.GuildRouteConstants.TOP_UP_AGREEMENT)
            )
        }
    }

    /**
     * 加载钻石商品信息
     */
    private fun loadDiamondGoods() {
        // Signed request params with no extra fields; the response carries both the overseas and
        // the domestic channel lists.
        val params = SignParams.ParamsBuilder().build(context)
        BaseModel.subscribe(
            this,
            HttpRequest.get<DiamondGoodWrapper?>(
                DiamondGoodWrapper::class.java,
                HttpClient.getBaseUrl(),
                ApiUrls.DIAMOND_GOODS,
                params
            ),
            object : NetErrorSubscriber<DiamondGoodWrapper?>() {
                override fun onNext(t: DiamondGoodWrapper?) {
                    // The response arrives asynchronously, so a fragment that is no longer added
                    // skips all view work.
                    if (!isAdded) return // 未添加,直接return

                    t?.let { wrapper ->
                        bindGoodsInfo(wrapper)

                        val paymentChannels = wrapper.payment_channels
                        // On the overseas path the first channel is preselected here, so pay() has
                        // a channelType without a tap. The domestic path gets its selection inside
                        // bindGoodsInfo through showChannels.
                        if (AccountManager.isOverseas() && !paymentChannels.isNullOrEmpty()) {
                            paymentChannels[0].selected = true
                            channelType = paymentChannels[0].payment_type ?: ""
                            paymentChannel = paymentChannels[0]
                        }
                    }

                    binding.loadingView.hide()
                }
            })
    }

    private fun bindGoodsInfo(data: DiamondGoodWrapper) {
        val view = binding

        // An empty price argument is shown as "0.00".
        view.priceText.text =
            if (!TextUtils.isEmpty(price)) price
            else "0.00"

        // Overseas only: moneyIcon shows the "args" argument text, or nothing when it is empty.
        if (AccountManager.isOverseas()) {
            if (!TextUtils.isEmpty(args)) {
                view.moneyIcon.text = args
            } else {
                view.moneyIcon.text = ""
            }
        }

        val paymentChannels = data.payment_channels
        val payChannels = data.payChannels

        // paymentChannel defaults to the first overseas entry on both paths, since startPay sends
        // its channel_id either way.
        if (!paymentChannels.isNullOrEmpty()) {
            paymentChannel = paymentChannels[0]
        }
        // The domestic path uses payChannels and returns early; only the overseas path reaches the
        // PayChannelAdapter list below.
        if (!AccountManager.isOverseas()) {
            if (!payChannels.isNullOrEmpty()) {
                showChannels(payChannels)
            } else {
                hideChannels()
            }
            return
        }

        binding.payChannelList.visibility = View.VISIBLE
        view.payChannelList.run {
            // This return leaves bindGoodsInfo itself, because run is inline, so a null list
            // leaves the list visible but without an adapter.
            if (paymentChannels == null) return
            val channelAdapter = PayChannelAdapter(paymentChannels.toMutableList())
            adapter = channelAdapter
            // A tap clears every selected flag, marks the tapped entry, stores its type and
            // channel, and redraws the whole list.
            channelAdapter.setOnItemClickListener { _, _, i ->
                for (channel in paymentChannels) {
                    channel.selected = false
                }
                channelType = paymentChannels[i].payment_type ?: ""
                paymentChannels[i].selected = true
                paymentChannel = paymentChannels[i]
                channelAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun showChannels(payChannels: List<PayChannelBean>) {
        binding.payChannelList.visibility = View.VISIBLE
        binding.payChannelList.adapter = channelAdapter

        // Selection flags are written as 1 for the chosen entry and 0 for the rest before the
        // adapter receives the list.
        val selected = selectDefaultChannel(payChannels)
        for (channelBean in payChannels) {
            channelBean.setSelectStatus(if (channelBean == selected) 1 else 0)
        }
        // Example: with channels [A selected, B] and a blank channelType, A is chosen; if
        // channelType was already "B", B wins even though A is flagged.
        channelType = selected?.getChannelType() ?: ""
        subChannel = selected?.getSubChannel() ?: ""
        updatePriceDisplay(selected)

        channelAdapter.setNewData(payChannels)
        channelAdapter.setOnItemClickListener { _, _, position ->
            // 过滤无效点击：位置越界、类型为空或点击已选中项直接返回
            val channel = payChannels.getOrNull(position) ?: return@setOnItemClickListener
            val type = channel.getChannelType() ?: ""
            if (type.isBlank() || channel.isSelected()) return@setOnItemClickListener
            channelAdapter.setSelectedPosition(position)
            channelType = type
            subChannel = channel.getSubChannel() ?: ""
            updatePriceDisplay(channel)
        }
    }

    /** 选默认项：优先当前渠道类型 -> 已选中 -> 首项 */
    private fun selectDefaultChannel(payChannels: List<PayChannelBean>): PayChannelBean? {
        // A blank channelType counts as no preference, so the order falls back to the flagged
        // entry and then to the first one.
        val preferred = channelType.takeUnless { it.isBlank() }
        return preferred?.let { type ->
            payChannels.firstOrNull { it.getChannelType() == type }
        } ?: payChannels.firstOrNull { it.isSelected() }
        ?: payChannels.firstOrNull()
    }

    /** 隐藏渠道列表 */
    private fun hideChannels() {
        // channelType is cleared together with subChannel, so pay() stops at the select-pay-mode
        // toast.
        subChannel = ""
        binding.payChannelList.visibility = View.GONE
        channelType = ""
    }


    private fun loadVipClubPayInfo() {
        // The goods id is put into the builder's params before signing, so it is covered by
        // build(context).
        val params = SignParams.ParamsBuilder().run {
            params.put("id", goodsId)
            build(context)
        }

        BaseModel.subscribe(
            this,
            HttpRequest.get<VipClubH5GoodsBean?>(
                VipClubH5GoodsBean::class.java,
                HttpClient.getBaseUrl(),
                "api/auth/honour/club/pay/info",
                params
            ),
            object : NetErrorSubscriber<VipClubH5GoodsBean?>() {

                // On failure the loading view is hidden and the server message is shown; no
                // channel list is set up.
                override fun onError(e: ApiException?) {
                    super.onError(e)
                    binding.loadingView.hide()
                    UiUtils.showToast(
                        this@BuyNordaNixDialog,
                        e?.message
                    )
                }

                override fun onNext(goods: VipClubH5GoodsBean?) {
                    // The goods are stored before the isAdded guard, so refreshPayChannels can
                    // read them.
                    vipClubGoods = goods

                    if (!isAdded) return // 未添加,直接return

                    binding.diamondNumText.text = getString(
                        R.string.txt_diamond_balance_0,
                        goods?.diamond
                    )

                    refreshPayChannels()
                    binding.loadingView.hide()
                }
            })
    }

    /** 刷新支付渠道 */
    private fun refreshPayChannels() {
        // A null or empty channel list hides the list; otherwise showChannels picks the default
        // and updates the price.
        vipClubGoods?.payChannels?.takeIf { it.isNotEmpty() }?.let { channels ->
            showChannels(channels)
        } ?: hideChannels()

        // Copies the displayed price back into price, so the amount sent to startPay and the logs
        // match what the user sees.
        if (!TextUtils.isEmpty(binding.priceText.text)) {
            price = binding.priceText.text.toString()
        }
    }

    private fun updatePriceDisplay(channel: PayChannelBean?) {
        // Only the club source changes price, good id and button style per channel.
        if (fromType != VIP_CLUB_FROM || channel == null) return

        // 价格
        channel.getPrice()?.let {
            // The channel price is stored as the text of its Long value and shown directly.
            price = it.toLong().toString()
            binding.priceText.text = price
        }

        // 商品 ID
        channel.getGoodId()?.let {
            // The order or diamond purchase then uses the good id that belongs to the chosen
            // channel.
            goodsId = it.toLong()
        }

        if (channel.getChannelType() == diamondChannelType) {
            binding.run {
                diamondNumText.visibility = View.VISIBLE
                diamondIcon.visibility = View.VISIBLE
                moneyIcon.visibility = View.GONE
                // Example: price 500 with a diamond balance of 300 shows the not-enough text; with
                // a balance of 600 the button shows the pay-with-diamond text with the price.
                buyButton.text = (channel.getPrice()?.toLong() ?: 0L).let { priceLong ->
                    if (priceLong > AccountManager.getDiamond()) {
                        UiUtils.getString(R.string.txt_diamond_not_0)
                    } else {
                        getString(R.string.txt_pay_diamond_0, price)
                    }
                }
            }
        } else {
            binding.run {
                diamondNumText.visibility = View.GONE
                diamondIcon.visibility = View.GONE
                moneyIcon.visibility = View.VISIBLE
                // Non-diamond channels show the money icon and the flash-sale button style instead
                // of the diamond count.
                showFlashSaleStyle()
            }
        }
    }

    // 交互
    private fun pay() {
        if (channelType.isBlank()) {
            UiUtils.showToast(this, UiUtils.getString(R.string.txt_selector_pay_mode))
            return
        }

        binding.loadingView.show()

        // The loading view is already shown, and a repeated tap while paying returns here.
        if (paying) return

        paying = true

        // 判断是否使用钻石支付
        if (channelType == diamondChannelType) {
            // The diamond price comes from the adapter entry; if no entry is found the price is 0
            // and payWithDiamond runs.
            val channel = findChannelByType(diamondChannelType) // 使用 diamond 支付渠道
            val price = channel?.getPrice()?.toLong() ?: 0
            if (price > AccountManager.getDiamond()) {
                // Not enough diamonds: the recharge dialog opens from the activity and this dialog
                // closes.
                showRechargeDialog() // 钻石余额不足，弹出充值弹窗
                dismissAllowingStateLoss()
            } else {
                payWithDiamond() // 钻石购买
            }
        } else {
            startPay()
        }
    }

    private fun findChannelByType(type: String): PayChannelBean? {
        // Searches only the domestic adapter list that showChannels filled.
        return channelAdapter.data.firstOrNull { it.getChannelType() == type }
    }

    private fun payWithDiamond() {
        // The request body holds only good_id, taken from goodsId as set by the channel selection.
        val jsonData = JsonParams().also {
            it.put("good_id", goodsId)
        }

        BaseModel.subscribe(
            this,
            HttpClient.getInstance().post(
                "api/auth/honour/club/pay/diamond",
                jsonData.json.toString(),
                SignParams.ParamsBuilder().build(context),
                GenericType(Any::class.java)
            ),
            object : NetErrorSubscriber<Any?>() {
                override fun onError(e: ApiException?) {
                    super.onError(e)

                    binding.loadingView.hide()

                    // Server code 6600 opens the recharge dialog; any other error shows a toast
                    // and posts 1002. The dialog closes in both cases.
                    if (e?.code == 6600) {
                        showRechargeDialog() // 钻石余额不足，弹出充值弹窗
                    } else {
                        UiUtils.showToast(
                            this@BuyNordaNixDialog,
                            e?.message ?: UiUtils.getString(R.string.server_error)
                        )

                        // 通知 VIP 俱乐部购买失败
                        EventBus.getDefault().post(VipClubRechargeEvent(1002))
                    }

                    dismissAllowingStateLoss()
                }

                // On success, code 1001 is posted with goodsId directly, without the fromType
                // check used by postVipClubEvent.
                override fun onNext(t: Any?) {
                    // 通知 VIP 俱乐部购买成功
                    EventBus.getDefault().post(
                        VipClubRechargeEvent(
                            1001,
                            goodsId
                        )
                    )
                    binding.loadingView.hide()
                    dismissAllowingStateLoss()
                }
            }
        )
    }

    private fun startPay() {
        // Without an attached activity, no order is requested.
        val activity = activity ?: return

        // One PayManager is created per view and reused on later taps; onDestroyView clears it and
        // sets it to null.
        if (payHelper == null) {
            payHelper = PayManager(
                childFragmentManager,
                activity,
                binding.root
            )
        }

        // A price that does not parse, such as "" or "abc", is sent as 0f.
        val fPrice = try {
            price.toFloat()
        } catch (e: Exception) {
            0f
        }

        // A null goodsId is sent as 0, a missing objectId as "", and paymentChannel's channel_id
        // as 0 when absent.
        payHelper?.requestOrder(
            this, source, channelType, goodsId ?: 0,
            "", object : PayManager.PayCallback {
                override fun onPayActivityResult(
                    requestCode: Int, resultCode: Int, data: Intent?,
                    orderRecord: OrderResult?
                ) {
                    // The result and its order record are forwarded unchanged to handlePayResult,
                    // which reads the extras itself.
                    val orderId = orderRecord?.getOrderId()
                    val payResult = data?.getStringExtra("pay_result")
                    val errorMsg = data?.getStringExtra("error_msg")
                    val extraMsg = data?.getStringExtra("extra_msg")
                    handlePayResult(
                        requestCode,
                        resultCode,
                        data,
                        orderRecord
                    )
                }

                // Clearing paying lets the user tap buy again after an ordering error.
                override fun onPayError(e: ApiException?) {
                    binding.loadingView.hide()
                    UiUtils.showError(e)
                    paying = false
                }

            }, objectId ?: "", paymentChannel?.channel_id ?: 0, subChannel, amount = fPrice
        )
    }

    private fun handlePayResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        orderRecord: OrderResult?
    ) {
        // True for the club source; it suppresses the failure toasts, and its negation is passed
        // to checkOrder.
        val vCSuccess = fromType == VIP_CLUB_FROM

        // paying is cleared and loading hidden for every outcome before the branches run.
        orderId = orderRecord?.getOrderId() ?: 0
        paying = false
        binding.loadingView.hide()
        // Along with money, status is set to 1 for success, 2 for cancel and 0 for failure, and
        // everything is sent as the "counter" event at the end. A RESULT_OK with data but no
        // extras sets no status.
        val jsonParams = JsonParams().also {
            it.put("money", price)
        }
        if (resultCode == Activity.RESULT_OK && data != null) {
            data.extras?.let { bundle ->
                val payResult = bundle.getString("pay_result")
                val error_msg = bundle.getString("error_msg")
                val extra_msg = bundle.getString("extra_msg")
                if (TextUtils.equals("success", payResult)) {
                    jsonParams.put("status", 1)
                    // Example: a price of "499" is logged with "USD" as 4.99, since the parsed
                    // float is divided by 100.
                    val iPrice = try {
                        price.toFloat()
                    } catch (e: Exception) {
                        0f
                    }
                    // Logging and reporting errors are swallowed, so they cannot stop the order
                    // check below.
                    try {
                        PayLogger.get()
                            .logPayEvent(
                                AppContextHolder.getContext(),
                                firebaseEventName,
                                null,
                                null,
                                null,
                                "",
                                payParam = PayLogParam(
                                    AccountManager.getUid(),
                                    goodsId,
                                    channelType,
                                    "USD",
                                    iPrice.div(100.0)
                                )
                            )
                    } catch (e: Exception) {
                    }
                    try {
                        EventReporter.reportEventWithIds(
                            MainApplication.getAppContext(),
                            "pay_suc",
                            -5L,
                            30,
                            1,
                            "",
                            JsonParams().apply {
                                put("pay_uid", AccountManager.getOrCreateUserInfo().peanut_id)
                                put("amount", price)
                                put("source", source)
                            }.toJsonString(),
                            "",
                        )
                    } catch (e: Exception) {
                    }

                    // PayOrderChecker verifies the order; this dialog registered as its listener,
                    // and the callbacks below hide loading and dismiss.
                    PayOrderChecker.getInstance().checkOrder(
                        context,
                        orderId,
                        !vCSuccess,
                        channelType
                    )

                    postVipClubEvent(1001)
                } else {
                    // Toast text: cancel gives the cancel text; otherwise the error_msg extra is
                    // shown, or the generic failure text when it is blank.
                    val cancel = TextUtils.equals(payResult, "cancel")
                    if (!vCSuccess) {
                        val errorText = if (cancel) {
                            getString(R.string.txt_pay_cancel)
                        } else if (error_msg.isNullOrBlank()) {
                            getString(R.string.txt_pay_fail)
                        } else {
                            error_msg
                        }
                        UiUtils.showToast(
                            this,
                            errorText
                        )
                    }
                    // A cancel is reported as PayCancelException with status 2. Any other result
                    // is reported as PayException with a formatted record plus a monitor entry,
                    // with status 0.
                    if (cancel) {
                        SharedInstances.getInstance().report(PayCancelException())
                        jsonParams.put("status", 2)
                    } else {
                        val payException = PayException(
                            PayLogFormatter.buildPayRecord(
                                channelType,
                                orderId,
                                payResult,
                                error_msg,
                                extra_msg
                            )
                        )
                        SharedInstances.getInstance().report(payException)
                        PerformanceMonitor.onPayFailed(orderId, error_msg, extra_msg)
                        jsonParams.put("status", 0)
                    }
                    orderId = 0

                    postVipClubEvent(1003)
                }
            }
        } else {
            // Reached when the result code is not RESULT_OK or no data came back; reported as
            // PayActivityResultException, and the club source gets code 1002.
            if (!vCSuccess) {
                val errorMsg = data?.getStringExtra("error_msg")
                val errorText = if (errorMsg.isNullOrBlank()) {
                    getString(R.string.txt_pay_fail)
                } else {
                    errorMsg
                }
                UiUtils.showToast(
                    this,
                    errorText
                )
            }
            SharedInstances.getInstance().report(
                PayActivityResultException(
                    PayLogFormatter.buildAccountResult(resultCode, data)
                )
            )
            PerformanceMonitor.onActivityResultFailed(orderId, resultCode)
            orderId = 0
            jsonParams.put("status", 0)

            postVipClubEvent(1002)
        }

        // Sent for every outcome that reaches this point, with the status set by the branch taken.
        EventReporter.reportEventWithIds(
            context,
            "counter",
            -7420L,
            25,
            1,
            "",
            jsonParams.json.toString(),
            "",
        )
    }

    // 回调
    override fun onVipResult(isSuccess: Boolean, extra: Boolean, message: String?) {
        binding.loadingView.hide()

        // Only fromType 0 resets RareNordaNixManager and logs zero count and visibility messages;
        // every call dismisses the dialog.
        if (isSuccess && fromType == 0) {
            RareNordaNixManager.reset()
            Logger2.log(RareNordaNixCountMsg(0))
            Logger2.log(RareNordaNixPrizePoolVisibilityMsg(0))
        }

        dismissAllowingStateLoss()
    }

    override fun onPayChecked(isSuccess: Boolean) {
        // Same reset rule as onVipResult, triggered by the order check result.
        if (isSuccess && fromType == 0) {
            RareNordaNixManager.reset()
            Logger2.log(RareNordaNixCountMsg(0))
            Logger2.log(RareNordaNixPrizePoolVisibilityMsg(0))
        }

        dismissAllowingStateLoss()
    }

    // 显示钻石充值弹窗
    private fun showRechargeDialog() {
        // Uses the activity's fragment manager, because this dialog is usually being dismissed at
        // the same time.
        activity?.supportFragmentManager?.let {
            RechargeDialog.showDialog(it, bundleOf("source" to source))
        }
    }

    private fun showFlashSaleStyle() {
        // Sets the flash-sale button text, white text colour and rounded theme background.
        binding.apply {
            buyButton.text = UiUtils.getString(R.string.txt_flash_sale)
            buyButton.setTextColor(UiUtils.getColor(R.color.white))
            buyButton.setBackgroundResource(R.drawable.shape_theme_r30)
        }
    }

    // 仅 VIP 俱乐部来源时通知支付结果
    private fun postVipClubEvent(code: Int) {
        // Wraps the event with goodsId, and only for the club source.
        if (fromType == VIP_CLUB_FROM) {
            EventBus.getDefault().post(VipClubRechargeEvent(code, goodsId))
        }
    }

    override fun onDestroyView() {
        // The listener is removed and the pay helper cleared before super, so later checker
        // callbacks or pay results do not reach a destroyed view.
        PayOrderChecker.getInstance().removeListener(this)
        payHelper?.clearState()
        payHelper?.clearHelper()
        payHelper = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Value of the "from" argument that selects the VIP club flow.
         */
        private const val VIP_CLUB_FROM = 2

        @JvmStatic
        fun createChannelAdapter(): DomesticPayChannelAdapter = DomesticPayChannelAdapter(mutableListOf())

        /**
         * Replaces any instance shown under the same tag, then shows a new one with the given
         * arguments. Exceptions thrown while showing are caught and printed.
         */
        fun show(
            goodsId: Long?, price: String?, from: Int? = 0,
            mFragmentManager: FragmentManager, args: String? = "", objectId: String? = "",
            source: String = "", // 商品来源
        ) {
            // Dismissing the existing instance first keeps a single purchase dialog under this
            // tag.
            mFragmentManager.findFragmentByTag(BuyNordaNixDialog::class.java.name)?.run {
                (this as? BuyNordaNixDialog)?.dismissAllowingStateLoss()
            }

            val dialog = BuyNordaNixDialog()
            try {
                // The keys must match those read in initData; null values are stored as they are
                // and read back as the initData fallbacks.
                val bundle = bundleOf(
                    "goods_id" to goodsId,
                    "price" to price,
                    "from" to from,
                    "args" to args,
                    "object" to objectId,
                    "source" to source
                )
                dialog.arguments = bundle
                dialog.show(mFragmentManager, BuyNordaNixDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
