/*
 * Creates a server order for a recharge and routes the returned OrderResult to one of three
 * payment paths: a web page opened through PaymentSDK, a Google purchase handed to
 * PaymentActivityCallback, or a charge string passed to the library PayManager imported as
 * PayImpl. requestOrder builds the signed and report parameters and posts them to ORDER_URL, and
 * OrderSubscriber then picks the path from isWebPay, pay_method and charge. The SDK path reports
 * through PaymentResultListener and deliverResult, while ordering errors go through
 * notifyCallback. Both of those check the shared destroyed flag, set once the host view leaves its
 * window, together with the activity's finishing state. Order errors 12000 and 12001 also trigger
 * a phone-bind flow or a contact-customer dialog.
 */
package app.pay

import app.chat.safe.AccountManager
import app.pay.log.PayLogger as PayLogEvent
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.net.ApiUrls
import app.net.SignParams
import app.init.PaymentActivityCallback
import app.ui.BindPhoneLauncher
import cn.lannenia.im.ui.chatemoji.ReportParams
import cn.lannenia.pay.PayManager as PayImpl
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.OrderResult
import cn.lannenia.peanut.bean.TabInfoV2Bean
import cn.lannenia.peanut.bean.recharge.PayLogParam
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import cn.lannenia.utils.ActivityTracker
import com.lannenia.base.mvp.model.BaseModel
import com.lannenia.payment.PaymentSDK
import com.lannenia.payment.callback.PaymentCallback
import com.lannenia.payment.model.PaymentResult
import com.lannenia.payment.model.WebViewConfig
import com.lannenia.payment.ui.JavaScriptExecutor
import app.util.AppContextHolder
import app.util.SpUtils
import app.util.isContextAlive
import net.gardanex.ApiException
import app.dialog.support.DefaultConfirmDialogCallback as ConfirmDialogListener
import app.dialog.support.LongParamPutter
import app.dialog.support.NetworkRequestHelper
import app.json.JsonUtils
import lifecycle.LifecycleProvider
import logging.AppLogger
import network.api.HttpClient
import payerror.PayErrorReporter
import paylog.PayEventListener
import paylog.PayLogger
import app.user.EventReportManager
import app.user.PayReportType
import listener.PayFinishListener
import app.social.HttpRequest
import app.route.RouteUtil
import stats.PayStatLogger
import app.observer.NetErrorSubscriber
import app.webview.WebViewUtils
import webbridge.JavaScriptBridge
import app.pay2.PayLogger as WebPayTracker
import io.reactivex.Observable
import java.lang.ref.WeakReference

/**
 * 支付管理器
 *
 * 调用服务端下单接口创建订单，并根据 OrderResult 分发：
 *   - 网页支付（isWebPay）
 *   - Google 内购（pay_method = "GOOGLE_PAY"）
 *   - 第三方 SDK 支付（微信、支付宝等）
 * 结果通过 [PayCallback] 投递；宿主 View 从窗口分离后不再投递。
 */
class PayManager(fragmentManager: FragmentManager, activity: Activity, hostView: View) {

    /**
     * Held strongly for the web path and the SDK path; only the helper receives a WeakReference to
     * it.
     */
    val activity: Activity = activity

    // ── 回调接口 ──────────────────────────────────────

    /**
     * 支付结果回调。
     */
    interface PayCallback {
        /**
         * 支付流程结束。
         *
         * @param requestCode  请求码（固定为 0）
         * @param resultCode   Activity.RESULT_OK
         * @param data         携带 pay_result / error_msg / extra_msg 的 Intent
         * @param result       订单结果
         */
        fun onPayActivityResult(requestCode: Int, resultCode: Int, data: Intent?, result: OrderResult?)

        /**
         * 支付过程中发生错误（下单失败、网络错误等）。
         *
         * @param error 错误详情，可能为 null
         */
        fun onPayError(error: ApiException?)
    }

    // ── 依赖 ───────────────────────────────────────────────────────────

    private val helperLazy: Lazy<PaymentActivityCallback> = lazy { createHelper() }

    /**
     * Created on first access, which in practice is the bind() call in init, so the helper always
     * exists once construction finishes.
     */
    private val helper: PaymentActivityCallback
        get() = helperLazy.value

    /** 宿主 View 从窗口分离后置为 true。 */
    private var destroyed = false

    // ── 生命周期 ───────────────────────────────────────────────────────

    init {
        // Every instance registers the same companion-level listener object.
        registerListener()
        // This is the first touch of helper, so it forces createHelper to run during construction.
        helper.bind()
        // The flag is one-way: destroyed is never reset, so a PayManager stops delivering results
        // for good after its view detaches once, even if the view is attached again.
        hostView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
            }

            override fun onViewDetachedFromWindow(v: View) {
                // Removing the listener inside the callback means it fires at most once per
                // instance.
                v.removeOnAttachStateChangeListener(this)
                destroyed = true
            }
        })
    }

    fun clearState() {
    }

    /**
     * True as soon as any one of the three holds. Every delivery path checks this, so a result
     * arriving after teardown is dropped silently instead of reaching a dead screen.
     */
    private fun isActivityGone(): Boolean {
        return destroyed || activity.isFinishing || activity.isDestroyed
    }

    /**
     * Defaults mean "not sent": an empty productId, a channelId of 0, and a null or empty
     * subChannel or countryCode are left out of the report params. amount is never sent to the
     * server; it only travels to OrderSubscriber for tracking and the Google path.
     */
    fun requestOrder(
        lifecycleProvider: LifecycleProvider<*>,
        paySources: String, channel: String, rechargeAmount: Long, backpackId: String,
        callback: PayCallback?,
        productId: String? = "",
        channelId: Long? = 0L,
        subChannel: String? = null,
        countryCode: String? = null,
        amount: Float = 0f,
    ) {
        // The signed params are built separately from paramsR and passed alongside its string form
        // to the request helper.
        val params = SignParams.ParamsBuilder().build2(MainApplication.getAppContext())
        val paramsR = ReportParams.createParams("channel", channel)
        // goods_num takes whatever putLongAndReturn returns for rechargeAmount; that call also
        // receives paramsR and the goods_id key.
        paramsR.put("goods_num", LongParamPutter.putLongAndReturn(rechargeAmount, paramsR, "goods_id", 1))
        // An empty source is replaced with "android_other", so the server always receives a source
        // value.
        paramsR.put("source", if (paySources.isEmpty()) "android_other" else paySources)
        if (channelId != 0L) {
            paramsR.put("channel_id", channelId)
        }
        if (!subChannel.isNullOrEmpty()) {
            paramsR.put("sub_channel", subChannel)
        }
        if (!TextUtils.isEmpty(productId)) {
            paramsR.put("product_id", productId)
        }
        if (backpackId.isNotEmpty()) {
            paramsR.put("backpack_id", backpackId)
        }
        if (!TextUtils.isEmpty(countryCode)) {
            paramsR.put("peanut_country_type", countryCode)
        }

        // The report params are sent as a single string built from their toString form.
        val paramsInfo = paramsR.params.toString()
        // The helper hands back an untyped Observable; it carries the OrderResult that clazz names.
        @Suppress("UNCHECKED_CAST")
        val orderRequest = NetworkRequestHelper.requestWithClass(OrderResult::class.java, HttpClient.getInstance(), ApiUrls.ORDER_URL, paramsInfo, params) as Observable<OrderResult>

        // rechargeAmount reaches the subscriber as goodsNum; channel and productId are kept there
        // for channel resolution and the Google check.
        BaseModel.subscribe(
            lifecycleProvider, orderRequest,
            OrderSubscriber(this, callback, amount, rechargeAmount, channel, productId),
        )
    }

    /** 直接使用已有的订单结果发起第三方 SDK 支付。 */
    fun onOrderResult(result: OrderResult?, requestChannel: String, callback: PayCallback?) {
        // Nothing is reported at all when the screen is gone, not even the null or empty-charge
        // errors below.
        if (isActivityGone()) {
            return
        }
        if (result == null) {
            notifyCallback(callback, ApiException(Throwable("下单接口返回值为null"), -1, null))
            return
        }
        // Only the third-party SDK path is reachable from here: isWebPay and GOOGLE_PAY results
        // are not special-cased, so they also go through the charge check.
        val charge = result.charge
        if (!charge.isNullOrEmpty()) {
            startPayment(charge, resolveChannel(requestChannel, result.pay_method), result, callback)
            return
        }
        notifyCallback(callback, ApiException(Throwable("下单接口返回charge为空"), -1, null))
    }

    private fun handleOrderError(e: ApiException?) {
        // A null exception yields a null code and matches neither branch. Other codes fall through
        // with no extra UI, and the caller still gets onPayError from OrderSubscriber.onError.
        when (e?.code) {
            // 下单受限
            12000 -> {
                // The bind flow is launched on whatever activity is on top, which may not be this
                // manager's activity. It is skipped unless that activity is alive and a
                // FragmentActivity.
                val top = ActivityTracker.instance.getTopActivity()
                if (top.isContextAlive() && top is FragmentActivity) {
                    BindPhoneLauncher.startOneKeyBind(top, "pay_limit", null, null)
                }
            }

            // 需联系客服
            12001 -> {
                // The tab config is read from the cache first. On a miss it is fetched, and
                // fetchTabInfo both shows the dialog and fills the cache, so a later 12001 uses
                // the stored copy.
                val json = SpUtils.getString("mine_tab_item_v2")
                if (TextUtils.isEmpty(json)) {
                    fetchTabInfo()
                } else {
                    // A cached string that fails to parse is ignored, so no dialog appears and the
                    // cache is not refetched.
                    try {
                        val tabInfo = (JsonUtils.fromJsonParameterized<TabInfoV2Bean>(json,
                            TabInfoV2Bean::class.java,
                        ))
                        showContactCustomerDialog(tabInfo)
                    } catch (_: Exception) {
                    }
                }
            }
        }
    }


    /**
     * The request is not tied to a lifecycle provider, unlike requestOrder, and uses the signed
     * params only.
     */
    fun fetchTabInfo() {
        val params = SignParams.ParamsBuilder().build2(AppContextHolder.getContext())
        BaseModel().subscribe(
            HttpRequest.request(TabInfoV2Bean::class.java,
                HttpClient.getInstance(),
                ApiUrls.TAB_INFO_URL,
                params,
            ),
            object : NetErrorSubscriber<TabInfoV2Bean>() {
                override fun onNext(bean: TabInfoV2Bean?) {
                    // The dialog is shown before the bean is cached. A null body does neither.
                    bean?.let {
                        showContactCustomerDialog(it)
                        SpUtils.putString("mine_tab_item_v2", JsonUtils.toJson(it))
                    }
                }

                override fun onError(e: ApiException) {
                    super.onError(e)
                }
            },
        )
    }

    /**
     * This walks two levels of items. Each CONTACT_CUSTOMER entry with a url shows its own dialog,
     * and the first such entry with an empty url ends the whole method, because the return at 246
     * is not labelled.
     */
    private fun showContactCustomerDialog(tabInfo: TabInfoV2Bean?) {
        if (tabInfo == null || tabInfo.items.isNullOrEmpty()) return
        tabInfo.items?.forEach { tab ->
            if (tab.items.isNullOrEmpty()) return@forEach
            // The non-null assertion holds because the line above skips null or empty inner lists.
            tab.items!!.forEach { item ->
                if ("CONTACT_CUSTOMER" == item.type) {
                    val url = item.url
                    if (TextUtils.isEmpty(url)) return
                    val top = ActivityTracker.instance.getTopActivity()
                    // Like the bind flow, the dialog uses the top tracked activity rather than the
                    // stored activity.
                    if (top.isContextAlive() && top is FragmentActivity) {
                        val dialog = CommonDialog(top)
                        dialog.titleStyle.text = UiUtils.getString(R.string.txt_identity_authentication)
                        dialog.messageStyle.text = UiUtils.getString(R.string.txt_identity_authentication_desc)
                        dialog.positiveText = UiUtils.getString(R.string.txt_contact_customer)
                        dialog.showNegative = true
                        dialog.listener = object : ConfirmDialogListener() {
                            override fun onConfirmClick() {
                                // The route is opened before the dialog closes. The negative
                                // button only dismisses.
                                RouteUtil.navigate(url)
                                dialog.dismiss()
                            }
                        }
                        dialog.show()
                    }
                }
            }
        }
    }


    // ── 请求下单 ─────────────────────────────────────────────────────

    private fun createHelper(): PaymentActivityCallback {
        // A WeakReference means the helper on its own does not keep the activity alive.
        val ref = WeakReference(activity)
        return PaymentActivityCallback(ref)
    }

    /**
     * 根据服务器返回的订单结果进行支付。
     *
     * <ul>
     *   <li><b>网页支付</b> — isWebPay = true：通过 [PaymentSDK] 打开网页支付页面。
     *   <li><b>Google 内购</b> — pay_method = "GOOGLE_PAY"：交给 [PaymentActivityCallback]。
     *   <li><b>第三方 SDK 支付</b> — 其他情况：微信、支付宝等。
     * </ul>
     */
    private class OrderSubscriber(private val payManager: PayManager, private val callback: PayCallback?, private val amount: Float, private val goodsNum: Long, private val channel: String, private val productId: String?) : NetErrorSubscriber<OrderResult>() {

        /**
         * The order of checks sets priority: isWebPay wins over pay_method, and GOOGLE_PAY wins
         * over a non-empty charge.
         */
        override fun onNext(result: OrderResult?) {
            if (result == null) {
                payManager.notifyCallback(callback, ApiException(Throwable("下单接口返回值为null"), -1, null))
                return
            }

            val httpAmount = amount
            val httpGoodsNum = goodsNum
            val httpChannel = channel

            // 路径 1：网页支付
            if (result.isWebPay) {
                WebPayTracker.amountCents = httpAmount
                WebPayTracker.productId = httpGoodsNum
                WebPayTracker.orderId = httpChannel
                // The user agent is taken from the stored activity, not the top one.
                val config = WebViewConfig(WebViewUtils.getUserAgent(payManager.activity, true))
                // The bridge is built on demand for each JavaScriptExecutor the SDK supplies,
                // under the name "peanut_client".
                config.customJavascriptInterfaces = mapOf("peanut_client" to { jsExecutor: JavaScriptExecutor -> createBridge(jsExecutor) })

                val sdkCallback = object : PaymentCallback {
                    // Success is reported to EventReportManager, Firebase and PayStatLogger, but
                    // nothing calls callback here. A caller learns of web success only through
                    // those channels.
                    override fun onPaymentSuccess(paymentResult: PaymentResult) {
                        EventReportManager.reportOrderResult(result.orderId.toString(), PayReportType.PAY_SUCCESS, paymentResult.message, paymentResult.errorCode)

                        // ── Firebase 支付事件 ──────
                        try {
                            val uid = AccountManager.getUid4()
                            val payParams = PayLogParam(
                                uid,
                                httpGoodsNum,
                                httpChannel,
                                "USD",
                                httpAmount / 100.0,
                            )
                            PayLogEvent.get().logPayEvent(AppContextHolder.getContext(), FIREBASE_EVENT, null, null, null, "", payParam = payParams)
                        } catch (_: Exception) {
                        }

                        // ── 支付统计上报 ──────
                        PayStatLogger.Tracker.report(true, true, null)
                    }

                    override fun onPaymentFailed(paymentResult: PaymentResult) {
                        EventReportManager.reportOrderResult(result.orderId.toString(), PayReportType.PAY_FAIL, paymentResult.message, paymentResult.errorCode)
                        // Failure and error both reach the caller as onPayError(null), so they
                        // look alike to it. Cancel carries a localized message with code -1.
                        payManager.notifyCallback(callback, null)
                    }

                    override fun onPaymentCancelled(paymentResult: PaymentResult) {
                        EventReportManager.reportOrderResult(result.orderId.toString(), PayReportType.PAY_CANCEL, paymentResult.message, paymentResult.errorCode)
                        val cancel = ApiException(Throwable(UiUtils.getString(R.string.txt_cancel_pay)), -1, null)
                        payManager.notifyCallback(callback, cancel)
                    }

                    override fun onPaymentError(error: Throwable) {
                        EventReportManager.reportOrderResult(result.orderId.toString(), PayReportType.PAY_FAIL, error.message, null)
                        payManager.notifyCallback(callback, null)
                    }
                }

                // A missing web_pay_order_payment or url is passed on as an empty string rather
                // than stopping the flow.
                val webPayUrl = result.web_pay_order_payment?.web_pay_url ?: ""
                PaymentSDK.instance.pay(payManager.activity, webPayUrl, config, sdkCallback)
                return
            }

            // 路径 2：Google 内购
            if (PayManager.GOOGLE_PAY_METHOD == result.pay_method) {
                // The product id comes from the original request, not from the server result. If
                // it is null or empty, the caller gets an error and no purchase starts.
                if (productId != null && !productId.isEmpty()) {
                    payManager.startGooglePurchase(
                        productId, result.orderId, callback, result, httpAmount, httpGoodsNum,
                    )
                } else {
                    payManager.notifyCallback(
                        callback, ApiException(Throwable("GOOGLE_PAY下单接口返回productId为null"), -1, null),
                    )
                }
                return
            }

            // 路径 3：第三方 SDK 支付（微信、支付宝等）

            val charge = result.charge
            if (charge.isNullOrEmpty()) {
                payManager.notifyCallback(callback, ApiException(Throwable("下单接口返回charge为空"), -1, null))
                return
            }

            // The server's pay_method overrides the requested channel only when it is one of the
            // five known SDK names.
            val resolvedChannel = payManager.resolveChannel(httpChannel, result.pay_method)

            payManager.startPayment(charge, resolvedChannel, result, callback)
        }

        /**
         * The order matters: the base class handles the error first, then any bind or contact UI
         * appears, then the failure is reported. The caller is notified last, and only if the
         * screen still exists.
         */
        override fun onError(e: ApiException?) {
            super.onError(e)
            payManager.handleOrderError(e)
            // A null or message-less exception is reported with an empty message.
            PayErrorReporter.report(channel, goodsNum, e?.message ?: "")
            payManager.notifyCallback(callback, e)
        }

        companion object {
            /**
             * This sits in the nested class's companion, so building the bridge needs no
             * PayManager instance.
             */
            private fun createBridge(executor: JavaScriptExecutor) = JavaScriptBridge(executor)
        }
    }

    /**
     * 通过 [PaymentActivityCallback] 发起 Google 内购。
     */
    private fun startGooglePurchase(
        productId: String,
        orderId: Long,
        callback: PayCallback?,
        result: OrderResult,
        amount: Float,
        goodsNum: Long,
    ) {
        // The order id, product id, callback and amounts are all handed over; from here the helper
        // owns the rest of the Google flow.
        helper.onOrderResult(orderId, productId, callback, result, amount, goodsNum)
    }

    // ── 第三方支付 SDK（微信、支付宝等）────────────────────────

    /**
     * 发起第三方支付（微信、支付宝等）。
     */
    private fun startPayment(charge: String, channel: String, result: OrderResult, callback: PayCallback?) {
        // When the screen is gone, the SDK is never invoked and the caller is not told.
        if (isActivityGone()) {
            return
        }
        // The SDK reports back through a listener bound to this order result and callback.
        PayImpl.getInstance().pay(
            activity, charge, channel,
            PaymentResultListener(result, this, callback),
        )
    }

    /** 处理来自第三方支付 SDK（微信、支付宝）的各种支付结果。 */
    private class PaymentResultListener(
        private val result: OrderResult,
        private val payManager: PayManager,
        private val callback: PayCallback?,
    ) : PayFinishListener {

        /**
         * Each outcome is reported to EventReportManager with its raw message and code, then
         * mapped to one of the strings success, fail, cancel or unknown.
         */
        override fun onPaySuccess(channel: String?, errorMessage: String?, errorCode: String?) {
            EventReportManager.reportOrderResult(result.orderId.toString(), PayReportType.PAY_SUCCESS, errorMessage, errorCode)
            payManager.deliverResult(callback, result, "success", errorMessage, errorCode)
        }

        override fun onPayFailed(channel: String?, errorMessage: String?, errorCode: String?) {
            EventReportManager.reportOrderResult(result.orderId.toString(), PayReportType.PAY_FAIL, errorMessage, errorCode)
            payManager.deliverResult(callback, result, "fail", errorMessage, errorCode)
        }

        override fun onPayCancel(channel: String?, errorMessage: String?, errorCode: String?) {
            EventReportManager.reportOrderResult(result.orderId.toString(), PayReportType.PAY_CANCEL, errorMessage, errorCode)
            payManager.deliverResult(callback, result, "cancel", errorMessage, errorCode)
        }

        /**
         * No EventReportManager report is sent for an unknown outcome, and there is no message or
         * code to pass.
         */
        override fun onPayUnknown(channel: String?) {
            payManager.deliverResult(callback, result, "unknown", null, null)
        }
    }

    // ── 结果投递 ──────────────────────────────────────────────────

    /**
     * 通过 PayCallback 投递支付结果。
     */
    private fun deliverResult(callback: PayCallback?, result: OrderResult, resultType: String, errorMessage: String?, errorCode: String?) {
        // A late result after teardown is dropped, even though EventReportManager has already
        // recorded it.
        if (isActivityGone()) {
            return
        }
        val data = Intent().apply {
            putExtra("pay_result", resultType)
            // Extras are added only when non-empty, so a receiver must treat a missing error_msg
            // or extra_msg as absent. Note that the code goes under extra_msg.
            if (!errorMessage.isNullOrEmpty()) putExtra("error_msg", errorMessage)
            if (!errorCode.isNullOrEmpty()) putExtra("extra_msg", errorCode)
        }
        // The request code is always 0 and the result code always RESULT_OK, even for failure or
        // cancel; the real outcome is only in the pay_result extra.
        callback?.onPayActivityResult(0, Activity.RESULT_OK, data, result)
    }

    // ── 错误处理 ─────────────────────────────────────────────────

    /** Activity 仍有效时通知 [callback] 错误。 */
    private fun notifyCallback(callback: PayCallback?, e: ApiException?) {
        if (isActivityGone()) return
        // A null exception is passed through unchanged, so callers must accept onPayError(null).
        callback?.onPayError(e)
    }

    // ── 内部辅助 ──────────────────────────────────────────────────

    /**
     * 解析实际支付渠道：pay_method 为已知渠道时使用后端返回值，否则使用请求渠道。
     */
    private fun resolveChannel(requestChannel: String, payMethod: String?): String {
        // For example, payMethod "alipay" returns "alipay", while "GOOGLE_PAY", any other unknown
        // value or null returns requestChannel unchanged.
        if (payMethod == null) return requestChannel
        return when (payMethod) {
            WX_METHOD, DIRECT_WX_METHOD, ALIPAY_METHOD, DIRECT_ALIPAY_METHOD, BANK_UNION_METHOD -> payMethod
            else -> requestChannel
        }
    }

    // ── 清理 ────────────────────────────────────────────────────

    fun resetHelper() {
        // This only forwards to the helper and touches no state in this class.
        helper.resetRechargeState()
    }

    fun registerListener() {
        PayLogger.register(eventListener)
    }

    fun clearHelper() {
        // clearHelper and detachHelper both make the same clearHandlingFlag call.
        helper.clearHandlingFlag()
    }

    fun detachHelper() {
        helper.clearHandlingFlag()
    }

    // ── 静态辅助 ────────────────────────────────────────────────

    companion object {
        const val TAG = "PayManager"
        private const val FIREBASE_EVENT = "pay_result_firebase"
        /**
         * This exposes the private event name within the module without making the constant itself
         * public.
         */
        internal val firebaseEvent: String get() = FIREBASE_EVENT

        const val GOOGLE_PAY_METHOD = "GOOGLE_PAY"
        const val DIRECT_WX_METHOD = "direct_wx"
        const val DIRECT_ALIPAY_METHOD = "direct_alipay"
        const val WX_METHOD = "wx"
        const val ALIPAY_METHOD = "alipay"
        const val BANK_UNION_METHOD = "bank_union"

        /**
         * A single shared listener turns each payment event into an EVENT log line of the form
         * "[payment] event=..., detail=...".
         */
        private val eventListener: PayEventListener = PayEventListener { event, detail -> logEvent(event, detail) }

        private fun logEvent(event: String, detail: String) {
            AppLogger.log(AppLogger.Type.EVENT, "[payment] event=$event, detail=$detail")
        }
    }
}
