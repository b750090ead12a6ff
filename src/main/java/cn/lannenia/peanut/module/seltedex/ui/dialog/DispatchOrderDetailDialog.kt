/*
 * Shows one dispatch order passed in as a parcelable argument, counts down to its end time and
 * sends a verify request through SelteDexVerifyHelper when the action button is tapped. The show
 * method creates the dialog. onViewCreated reads the argument, fills the views in initView and
 * wires clicks in bindListeners, and the countdown either keeps the remaining-time text current or
 * dismisses the dialog. Two flags gate the action click: isVerifying blocks a second request while
 * one is pending, and isEnded turns the button into a plain close once isAlreadyEnded matched a
 * failure. onDestroyView cancels the timer, clears the model and resets both flags.
 */
package cn.lannenia.peanut.module.seltedex.ui.dialog

import analytics2.AnalyticsReporter
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import net.gardanex.ApiException
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.seltedex.config.bean.DispatchOrderDetailBean
import cn.lannenia.peanut.util.ToastUtils
import app.renralor.SelteDexModel
import app.ui.binding.DispatchOrderDetailDialogBinding
import app.datetime.DateUtils
import event.VerifyOrderEvent
import app.util.ParamMap
import user.tags.Logger2
import network.error.ServerError
import seltedex.verify.SelteDexVerifyHelper

/**
 * 调度大厅订单详情弹窗:展示订单信息与剩余时间,点击操作按钮发起校验。
 */
class DispatchOrderDetailDialog : BaseDialogFragment() {
    /**
     * Null outside the view's lifetime; every access goes through ?. so a timer tick or verify
     * callback arriving after onDestroyView does nothing.
     */
    private var binding: DispatchOrderDetailDialogBinding? = null
    private var orderDetail: DispatchOrderDetailBean? = null
    private var countdownTimer: CountDownTimer? = null
    /**
     * True from the tap until the requestVerify callback runs, so repeated taps while a request is
     * pending are ignored.
     */
    private var isVerifying = false
    /**
     * Set only by showVerifyError; once true, the action button just closes the dialog.
     */
    private var isEnded = false
    /**
     * Handed to SelteDexVerifyHelper for each request and cleared after every callback and again
     * when the view is destroyed.
     */
    private val model = SelteDexModel()

    companion object {
        const val TAG = "DispatchOrderDetailDialog"

        fun show(manager: FragmentManager?, detail: DispatchOrderDetailBean) {
            // Showing after state is saved would make the fragment transaction throw, so the call
            // silently does nothing instead.
            if (manager == null || manager.isStateSaved) return
            // The tag lookup keeps a second copy from stacking on top of one already shown.
            if (manager.findFragmentByTag(TAG) != null) return
            DispatchOrderDetailDialog().apply {
                // The key "object" must match the getParcelable key read in onViewCreated.
                arguments = bundleOf("object" to detail)
            }.show(manager, TAG)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DispatchOrderDetailDialogBinding.inflate(inflater, container, false)
        return binding?.rootLayout
    }

    override fun onDestroyView() {
        countdownTimer?.cancel()
        countdownTimer = null
        // The loading view is hidden while binding is still set; after binding is nulled this call
        // would be skipped.
        binding?.verifyLoadingView?.hide()
        model.clear()
        isVerifying = false
        isEnded = false
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        orderDetail = arguments?.getParcelable("object")
        val detail = orderDetail
        // Without an order there is nothing to show, so the dialog closes before any view setup or
        // listeners.
        if (detail == null) {
            dismissAllowingStateLoss()
            return
        }
        initView()
        bindListeners()
    }

    private fun initView() {
        val b = binding
        val detail = orderDetail
        if (b != null) {
            val user = detail?.user

            // Each field tolerates a null detail or user; the views are then left empty.
            ImageLoader.getInstance().loadImage(context, b.userAvatarIv, user?.avatar, ToastUtils.defaultAvatar())
            ImageLoader.getInstance().loadImage(context, b.typeTagIv, detail?.typeTag, ToastUtils.typeTagOptions())
            b.userNameTxt.text = user?.nickName
            b.contentTxt.text = detail?.content
            b.privateChatQuotaTxt.text = detail?.chatProgress

            // 缺类型标签图时隐藏
            b.typeTagIv.isVisible = !detail?.typeTag.isNullOrBlank()

            // showChatButton == 1 时才显示操作按钮
            val showChatButton = detail?.showChatButton == 1
            b.actionLayout.isVisible = showChatButton
            // Reflows the cancel button to share the row with the action button or to fill it
            // alone.
            updateButtonLayout(showChatButton)
        }

        // This runs even when binding is null and may dismiss the dialog at once.
        startCountdown(detail?.endTime)
    }

    private fun bindListeners() {
        binding?.cancelTxt?.setOnClickListener { dismissAllowingStateLoss() }
        binding?.actionLayout?.setOnClickListener {
            // Checked before the id, so in the error state the button closes the dialog even if
            // the id is unusable.
            if (isEnded) {
                dismissAllowingStateLoss()
                return@setOnClickListener
            }
            // A null or non-numeric id makes the tap a no-op, with no loading view and no report.
            val id = orderDetail?.id?.toLongOrNull() ?: return@setOnClickListener
            if (isVerifying) return@setOnClickListener

            isVerifying = true
            binding?.verifyLoadingView?.showWithBackground()
            reportOrderId(id)
            val detail = orderDetail
            SelteDexVerifyHelper.requestVerify(
                model,
                id,
                detail?.user?.nickName,
                detail?.user?.avatar,
                false,
                false
            ) { result ->
                isVerifying = false
                // The flag and loading view are reset before the result is examined, so a failure
                // that only shows a toast allows another tap.
                binding?.verifyLoadingView?.hide()
                model.clear()
                result.fold(
                    onSuccess = {
                        Logger2.impl.log(VerifyOrderEvent(0))
                        dismissAllowingStateLoss()
                    },
                    onFailure = { e ->
                        Logger2.impl.log(VerifyOrderEvent(0))
                        // 校验失败:错误码 9001 时切换为内联错误态,否则提示错误信息
                        if (isAlreadyEnded(e)) {
                            showVerifyError(e)
                        } else {
                            ToastUtils.showToast(this@DispatchOrderDetailDialog, e.message)
                        }
                    }
                )
            }
        }
    }

    private fun startCountdown(endTime: String?) {
        // Missing or non-numeric text becomes 0. For example, an endTime 90000 ms ahead of
        // ToastUtils.currentTimeMillis gives leftMs 90000, and the timer ticks about 90 times.
        val endMs = endTime?.toLongOrNull() ?: 0L
        val leftMs = endMs - ToastUtils.currentTimeMillis()
        // endTime 缺失 → 弹窗直接关闭
        if (endMs <= 0L) {
            dismissAllowingStateLoss()
            return
        }
        // endTime 已过 → 弹窗直接关闭
        if (leftMs <= 0L) {
            dismissAllowingStateLoss()
            return
        }

        updateCountdownText(leftMs)
        countdownTimer?.cancel()
        // Any earlier timer is cancelled first, so only one OrderCountdown updates the text.
        countdownTimer = OrderCountdown(leftMs, this).start()
    }

    private fun updateCountdownText(millisUntilFinished: Long) {
        binding?.remainTimeTxt?.text = DateUtils.formatDuration(millisUntilFinished, false)
    }

    fun isAlreadyEnded(error: Throwable?): Boolean {
        // ServerError carries its code as a string and ApiException as an int; any other
        // throwable, or null, counts as not ended.
        if (error is ServerError) return error.code == "9001"
        if (error is ApiException) return error.code == 9001
        return false
    }

    fun showVerifyError(error: Throwable?) {
        // The timer is stopped so its onFinish cannot dismiss the dialog while the error state is
        // shown.
        isEnded = true
        countdownTimer?.cancel()
        countdownTimer = null

        binding?.apply {
            remainTimeLl.isVisible = false
            privateChatQuotaLl.isVisible = false
            errorView.isVisible = true
            // Falls back to the generic network error string when the throwable has no message.
            errorDescTv.text = error?.message ?: getString(R.string.net_request_error)
            errorDescTv.isVisible = true
            actionLayout.isVisible = true
            actionBtn.setText(R.string.confirm)
            // All compound drawables are removed so the confirm button shows text only.
            actionBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        }
    }

    /**
     * With the button shown, cancel takes ratio 80:55 and weight 80 and ends at actionLayout;
     * without it, ratio 250:55 and weight 250 stretch cancel to contentBgIv's end. Each branch
     * unsets the other end constraint so the two never apply together.
     */
    fun updateButtonLayout(showChatButton: Boolean) {
        val layoutParams = binding?.cancelTxt?.layoutParams as? ConstraintLayout.LayoutParams ?: return
        layoutParams.apply {
            dimensionRatio = if (showChatButton) "80:55" else "250:55"
            horizontalWeight = if (showChatButton) 80.0f else 250.0f
            if (showChatButton) {
                endToStart = R.id.actionLayout
                endToEnd = ConstraintLayout.LayoutParams.UNSET
            } else {
                endToStart = ConstraintLayout.LayoutParams.UNSET
                endToEnd = R.id.contentBgIv
            }
        }
        // The changed params are assigned back so the view picks up the new layout.
        binding?.cancelTxt?.layoutParams = layoutParams
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
        // The width is 77.3% of the screen; for example, 1080 px gives 834 px after truncation.
        attributes.width = (resources.displayMetrics.widthPixels * 0.773f).toInt()
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * requireContext throws if the fragment is detached; the only caller here is the action click
     * handler, which runs while the view exists.
     */
    fun reportOrderId(orderId: Long) {
        val params = ParamMap().apply {
            put("order_id", orderId)
        }
        AnalyticsReporter.reportClickWithExtra(
            requireContext(),
            -520,
            25,
            params.jsonObject.toString()
        )
    }

    /**
     * Ticks every 1000 ms and holds the dialog directly, refreshing its text on each tick and
     * dismissing it when time runs out.
     */
    private class OrderCountdown(
        millis: Long,
        private val dialog: DispatchOrderDetailDialog
    ) : CountDownTimer(millis, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            dialog.updateCountdownText(millisUntilFinished)
        }

        override fun onFinish() {
            dialog.dismissAllowingStateLoss()
        }
    }
}
