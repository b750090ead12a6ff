/*
 * Shows the outcome of a publish, passed as a parcelable argument, with the content, a
 * remaining-time countdown and one action link. onViewCreated reads the argument and dismisses the
 * dialog if it is missing. initView then fills the text and images, and bindListeners wires the
 * action text to RouteScheme.navigate and starts the countdown. A missing end time leaves the
 * dialog open with a fixed text, and an end time already past starts a zero-length timer that
 * finishes at once and dismisses.
 */
package cn.lannenia.peanut.module.seltedex.ui.dialog

import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.seltedex.config.bean.SelteDexPublishResultBean
import cn.lannenia.peanut.util.ToastUtils
import app.ui.binding.SelteDexPublishSuccessDialogBinding
import app.datetime.DateUtils
import app.route.RouteScheme

/**
 * 调度大厅发布成功弹窗:展示发布内容与剩余时间,倒计时结束后自动关闭。
 */
class SelteDexPublishSuccessDialog : BaseDialogFragment() {
    /**
     * Null outside the view's lifetime, so timer callbacks after onDestroyView change nothing.
     */
    private var binding: SelteDexPublishSuccessDialogBinding? = null
    private var result: SelteDexPublishResultBean? = null
    private var countdownTimer: CountDownTimer? = null

    companion object {
        const val TAG = "SelteDexPublishSuccessDialog"

        fun show(manager: FragmentManager?, result: SelteDexPublishResultBean) {
            // Showing after state is saved would throw, and the tag check prevents a duplicate
            // dialog.
            if (manager == null || manager.isStateSaved) return
            if (manager.findFragmentByTag(TAG) != null) return
            SelteDexPublishSuccessDialog().apply {
                // The key "object" must match the getParcelable key in onViewCreated.
                arguments = bundleOf("object" to result)
            }.show(manager, TAG)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SelteDexPublishSuccessDialogBinding.inflate(inflater, container, false)
        return binding?.rootLayout
    }

    override fun onDestroyView() {
        // The timer is cancelled so onFinish cannot dismiss the dialog after its view is gone.
        countdownTimer?.cancel()
        countdownTimer = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        result = arguments?.getParcelable("object")
        val detail = result
        if (detail == null) {
            dismissAllowingStateLoss()
            return
        }
        initView()
        bindListeners()
    }

    private fun initView() {
        // With no binding, nothing is filled, although bindListeners still starts the countdown.
        val b = binding ?: return
        val detail = result
        val user = detail?.user
        ImageLoader.getInstance().loadImage(context, b.userAvatarIv, user?.avatar, ToastUtils.defaultAvatar())
        ImageLoader.getInstance().loadImage(context, b.publishTypeIv, detail?.typeTag, ToastUtils.defaultImageOptions())
        b.userNameTxt.text = user?.nickName
        b.contentTxt.text = detail?.content
        b.privateChatQuotaTxt.text = detail?.chatProgress
        b.actionTxt.text = detail?.actionTitle
        b.descTxt.text = detail?.desc
    }

    private fun bindListeners() {
        binding?.actionTxt?.setOnClickListener {
            // The scheme is passed as stored, even when null, and the dialog closes right after
            // navigating.
            RouteScheme.navigate(result?.actionScheme, null)
            dismissAllowingStateLoss()
        }
        // The countdown starts here, after initView, so the first time text is written to views
        // that are already filled.
        startCountdown(result?.endTime)
    }

    fun startCountdown(endTime: String?) {
        val endMs = endTime?.toLongOrNull() ?: 0L
        // The difference is clamped to 0. For example, an end time 5000 ms ago gives leftMs 0
        // rather than -5000.
        val leftMs = (endMs - ToastUtils.currentTimeMillis()).coerceAtLeast(0L)
        // A null or unparseable end time becomes 0, shows the fixed initial time text and starts
        // no timer, so the dialog stays open.
        if (endMs <= 0L) {
            binding?.remainTimeTxt?.setText(R.string.txt_init_time)
            return
        }
        showRemainingTime(leftMs)
        countdownTimer?.cancel()
        // Any earlier timer is cancelled first; with leftMs 0, CountDownTimer calls onFinish
        // immediately.
        countdownTimer = PublishCountdown(leftMs, this).start()
    }

    fun showRemainingTime(millis: Long) {
        binding?.remainTimeTxt?.text = DateUtils.formatDuration(millis, false)
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
        // The width is 90% of the screen; for example, 1080 px gives 972 px.
        attributes.width = (resources.displayMetrics.widthPixels * 0.9).toInt()
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    private class PublishCountdown(
        millis: Long,
        private val dialog: SelteDexPublishSuccessDialog
    ) : CountDownTimer(millis, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            dialog.showRemainingTime(millisUntilFinished)
        }

        override fun onFinish() {
            // The text is set to zero before dismissal so the last value shown is not a stale
            // tick.
            dialog.showRemainingTime(0L)
            dialog.dismissAllowingStateLoss()
        }
    }
}
