/*
 * Shows a payment dialog that lets the user pick Alipay or WeChat Pay, creates an order through
 * WelfareRepository and hands the order to PayManager. onViewCreated creates the repository and
 * calls initPayOptions, which preselects a method from the InitInfoHolder flags and wires the
 * click handlers. A pay tap runs createOrder, whose success callback stores orderId, lazily builds
 * PayManager on the host activity and forwards the order. PayManager's activity-result callback
 * leads to handlePayResult, which toasts, reports and posts an outcome object on SharedInstances.
 * The shared payMode and orderId fields carry the choice and the order into those later steps.
 */
package cn.lannenia.peanut.dialog

import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.net.HttpObserver as ApiSubscriber
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.common.span.ColorUnderlineSpan
import cn.lannenia.common.span.SpannableStringUtils
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.OrderResult
import cn.lannenia.peanut.module.vip.PayActivityResultException
import cn.lannenia.peanut.module.vip.PayCancelException
import cn.lannenia.peanut.module.vip.PayException
import cn.lannenia.peanut.util.InitInfoHolder
import cn.lannenia.peanut.util.SharedInstances
import cn.lannenia.peanut.util.UiUtils
import app.ui.binding.DialogWelfarePayOptionBinding
import app.util.ParamMap
import net.gardanex.ApiException
import app.net.ApiUrls
import app.pay.PayManager
import pay.log.PayLogFormatter
import paylog.PayReporter
import app.route.RouteUtil
import toast.ToastUtils
import app.keys2.RouteArgs
import app.dialog.support.WelfareRepository

class WelfarePayOptionDialog : BaseDialogFragment() {

    /**
     * Kotlin lazy inflates this once per fragment object, so onCreateView returns the same root
     * each time and PayManager is built around that same root.
     */
    private val binding: DialogWelfarePayOptionBinding by lazy {
        DialogWelfarePayOptionBinding.inflate(layoutInflater)
    }

    /**
     * Assigned in onViewCreated; until then the safe call in createOrder makes a pay tap do
     * nothing.
     */
    private var payPresenter: WelfareRepository? = null
    /**
     * Built on the first successful order and reused for later ones; onDestroyView releases it and
     * sets it back to null.
     */
    private var payManager: PayManager? = null
    /**
     * Stays 0 when the order result or its id is null; it is sent with the success report and
     * included in the failure record.
     */
    private var orderId: Long = 0

    private val wxPayMode = "wx"
    private val alipayPayMode = "alipay"
    /**
     * Stays blank only when neither method is enabled, so onPayClick shows the select-method toast
     * instead of ordering.
     */
    private var payMode = ""

    /**
     * Keeps the two check boxes mutually exclusive and records the mode that createOrder will
     * send.
     */
    private fun onAlipaySelected(view: View?) {
        binding.alipayCheck.isChecked = true
        binding.wechatCheck.isChecked = false
        payMode = alipayPayMode
    }

    private fun onWechatSelected(view: View?) {
        binding.alipayCheck.isChecked = false
        binding.wechatCheck.isChecked = true
        payMode = wxPayMode
    }

    /**
     * A blank payMode means no method was ever selected, so no order request is made.
     */
    private fun onPayClick(view: View?) {
        if (payMode.isBlank()) {
            ToastUtils.showAppTextToast(getString(R.string.txt_selector_pay_mode))
        } else {
            createOrder()
        }
    }

    /**
     * Only onFail and onSuccess act; start, complete, network-error and finish callbacks are left
     * empty.
     */
    private fun createOrder() {
        payPresenter?.createOrder(payMode, object : ApiSubscriber<OrderResult>() {

            override fun onStart() {}

            override fun onComplete() {}

            override fun onNetworkError() {}

            override fun onFinish() {}

            override fun onFail(des: String, code: String) {
                ToastUtils.showAppTextToast(des)
            }

            override fun onSuccess(result: OrderResult?) {
                orderId = result?.orderId ?: 0
                // The `return` leaves onSuccess because run is inline, so no PayManager is created
                // or used for a closing or destroyed activity.
                activity?.run {
                    if (isFinishing || isDestroyed) {
                        return
                    }
                    // Checked before creating so that repeated pay taps share one manager bound to
                    // this activity and child fragment manager.
                    if (payManager == null) {
                        payManager =
                            PayManager(childFragmentManager, this, binding.root)
                    }

                    payManager?.onOrderResult(result, payMode, object : PayManager.PayCallback {
                        override fun onPayError(error: ApiException?) {
                            // Errors with code 9505 are dropped silently; every other error,
                            // including a null one, goes to UiUtils.showError.
                            if (error?.code == 9505) {
                                return
                            }
                            UiUtils.showError(error)
                        }

                        override fun onPayActivityResult(
                            requestCode: Int,
                            resultCode: Int,
                            intent: Intent?,
                            result: OrderResult?
                        ) {
                            // Only the result code and intent matter here; the request code and
                            // the callback's order result are ignored.
                            handlePayResult(resultCode, intent)
                        }
                    })
                }
            }
        })
    }

    /**
     * Decides between four outcomes. If the result is not RESULT_OK or there is no intent, it
     * shows a failure toast and posts PayActivityResultException. Otherwise pay_result "success"
     * completes the purchase, and "cancel" posts PayCancelException. Any other value, including a
     * missing one, posts PayException with mode, order id and messages.
     */
    private fun handlePayResult(resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            ToastUtils.showTextToast(activity, getString(R.string.txt_pay_fail))
            SharedInstances.getInstance().post(
                PayActivityResultException(
                    PayLogFormatter.buildAccountResult(
                        resultCode,
                        data
                    )
                )
            )
        } else {
            // When the intent has no extras, no toast, report or event follows.
            data.extras?.let {
                val status = it.getString("pay_result")
                val errorMsg = it.getString("error_msg")
                val extraMsg = it.getString("extra_msg")
                // 支付结果
                if (TextUtils.equals("success", status)) {
                    // The same event is reported on both branches; only the status value differs,
                    // 1 here for success and 2 in the else branch.
                    AnalyticsReporter.reportClickWithExtra(
                        context,
                        -722,
                        25,
                        ParamMap()
                            .apply { put("status", 1) }
                            .json
                            .toString()
                    )
                    ToastUtils.showAppTextToast(getString(R.string.txt_purchase_success))
                    // dismissAllowingStateLoss avoids the exception that dismiss throws if the
                    // result arrives after the activity saved its state. The WelfarePayDialog
                    // found by its class-name tag is closed as well.
                    dismissAllowingStateLoss()
                    (activity?.supportFragmentManager?.findFragmentByTag(WelfarePayDialog::class.java.name) as? WelfarePayDialog)
                        ?.dismissAllowingStateLoss()
                    AccountManager.completeWelfare()
                    PayReporter.Holder.reportPayResult(activity, orderId, true, payMode)
                } else {
                    AnalyticsReporter.reportClickWithExtra(
                        context,
                        -722,
                        25,
                        ParamMap()
                            .apply { put("status", 2) }
                            .json
                            .toString()
                    )
                    // A "cancel" status gets the cancel text; every other non-success status gets
                    // the generic failure text.
                    val toastMsg = getString(
                        if (TextUtils.equals(
                                status,
                                "cancel"
                            )
                        ) R.string.txt_pay_cancel else R.string.txt_pay_fail
                    )
                    ToastUtils.showTextToast(activity, toastMsg)
                    if (TextUtils.equals(status, "cancel")) {
                        SharedInstances.getInstance().post(PayCancelException())
                    } else {
                        SharedInstances.getInstance().post(
                            PayException(
                                PayLogFormatter.buildPayRecord(
                                    payMode,
                                    orderId,
                                    status,
                                    errorMsg,
                                    extraMsg
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * With both methods enabled Alipay is preselected. With one enabled, that one is preselected
     * and the other row is hidden. With neither, both rows are hidden and payMode stays blank. It
     * then builds the agreement line.
     */
    private fun initPayOptions() {
        // 配置支付选项
        // 微信和支付宝都能使用，则默认选中支付宝支付
        if (InitInfoHolder.isAlipayEnabled() && InitInfoHolder.isWxPayEnabled()) {
            binding.wechatCheck.isChecked = false
            binding.alipayCheck.isChecked = true
            payMode = alipayPayMode
            binding.alipayLayout.visibility = View.VISIBLE
            binding.wechatLayout.visibility = View.VISIBLE
        } else if (InitInfoHolder.isAlipayEnabled() && !InitInfoHolder.isWxPayEnabled()) {
            // 只有支付宝支付可用时
            binding.alipayLayout.visibility = View.VISIBLE
            // 选中支付宝支付
            binding.alipayCheck.isChecked = true
            binding.wechatCheck.isChecked = false
            payMode = alipayPayMode
            // 屏蔽微信支付
            binding.wechatLayout.visibility = View.GONE
        } else if (!InitInfoHolder.isAlipayEnabled() && InitInfoHolder.isWxPayEnabled()) {
            // 只有微信支付可用时
            binding.alipayLayout.visibility = View.GONE
            binding.wechatLayout.visibility = View.VISIBLE
            // 选中微信支付
            binding.wechatCheck.isChecked = true
            binding.alipayCheck.isChecked = false
            payMode = wxPayMode
        } else {
            // 两个支付方式都不可用时
            binding.alipayLayout.visibility = View.GONE
            binding.wechatLayout.visibility = View.GONE
        }
        // Listeners are attached even to hidden rows; a GONE view receives no taps, so the hidden
        // method cannot be picked.
        binding.alipayLayout.setOnClickListener { onAlipaySelected(it) }
        binding.wechatLayout.setOnClickListener { onWechatSelected(it) }
        binding.rechargeButton.setOnClickListener { onPayClick(it) }
        // 充值协议文本
        val builder = SpannableStringUtils.Builder()
        builder.append(getString(R.string.txt_top_up_agree))
        builder.append(getString(R.string.txt_user_top_up_agreement))
        val color = ContextCompat.getColor(requireContext(), R.color.color_587dfc)
        // Tapping the coloured, underlined span opens the web route with the recharge agreement
        // address.
        builder.span = object : ColorUnderlineSpan(color) {
            override fun onClick(widget: View) {
                RouteUtil.navigateTo(
                    "/web/activity",
                    RouteArgs.webArgs(ApiUrls.GuildRouteConstants.RECHARGE_AGREEMENT)
                )
            }
        }
        builder.build()
        binding.rechargePrivacy.text = builder.result
        // Without LinkMovementMethod the TextView does not pass taps to the clickable span.
        binding.rechargePrivacy.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    /**
     * Clears and resets the manager's helpers before the view goes away; the next successful order
     * after a new view builds a fresh PayManager.
     */
    override fun onDestroyView() {
        payManager?.clearHelper()
        payManager?.resetHelper()
        payManager = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        payPresenter = WelfareRepository()
        initPayOptions()
    }

}
