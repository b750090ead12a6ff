/*
 * Shows a full-screen, non-cancelable dialog for a guardian call notice. It takes a
 * UnionCallNotice from its arguments, fills in the room, assembler and badge views, and plays PAG
 * backgrounds. The static show() puts the notice in the arguments, and onViewCreated then runs
 * initData, initView and bindListeners, in that order, because initView reads callNotice. After
 * 1.2 s the content panel and close icon appear and the join button starts a looping pulse. An
 * optional countdown dismisses the dialog when it ends, and onDestroyView cancels the timer, the
 * pending runnable and the animator.
 */
package cn.lannenia.peanut.module.lantaren.mode.guardian.ui.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import analytics2.AnalyticsReporter
import app.common.util.AnimViewHelper
import lantaren.badge.RoleBadge
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.JumpLantaRen
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.DebouncedClickListener
import com.lannenia.work.bean.UnionCallNotice
import app.ui.binding.DravoTraReceiptBinding
import app.datetime.DateUtils
import cn.ralvitor.image.ImageLoader as ImageEngine
import media.glide.WeMediaLoader
import app.anim.PagAssets

/**
 * 守护团 - 召集人呼叫回执 Dialog
 */
class DravoTraReceiptDialog : BaseDialogFragment() {

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DravoTraReceiptBinding
    /**
     * Filled by initData, then read by initView, the countdown ticks and the join click.
     */
    private var callNotice: UnionCallNotice? = null

    // 延迟展示内容和关闭按钮
    private val showContentRunnable = Runnable { showContent() }
    /**
     * Both are created lazily (the animator in showContent, the timer in initView) and are
     * cancelled and set to null in onDestroyView.
     */
    private var pulseAnimator: AnimatorSet? = null
    private var countDownTimer: CountDownTimer? = null

    companion object {
        const val TAG = "DravoTraReceiptDialog"

        /**
         * Does nothing when manager is null and swallows any exception. A dialog already
         * registered under TAG is dismissed before the new one is shown.
         */
        fun show(manager: FragmentManager?, data: UnionCallNotice) {
            try {
                manager?.let {
                    val existingDialog = it.findFragmentByTag(TAG)
                    if (existingDialog is DravoTraReceiptDialog) {
                        existingDialog.dismissAllowingStateLoss()
                    }
                    val dialog = DravoTraReceiptDialog()
                    // The "object" key must match the getParcelable key in initData.
                    dialog.arguments = bundleOf("object" to data)
                    dialog.show(it, TAG)
                }
            } catch (e: Exception) {
            }
        }
    }

    private fun initData() {
        callNotice = arguments?.getParcelable("object")
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        binding.apply {
            hideContentView.visibility = View.GONE
            val notice = callNotice
            // 召集失败倒计时提示
            val callCountdown = notice?.call_fail_time ?: 0L
            if (0L != callCountdown) {
                val checkCountdownSeconds = callCountdown / 1000
                countDownHintTxt.text = checkCountdownSeconds.toString() + notice?.call_fail_tips
                // A negative value still shows the hint text but starts no timer.
                if (callCountdown > 0) {
                    // Any earlier timer is cancelled first so two timers never write the same
                    // label.
                    countDownTimer?.cancel()
                    countDownTimer =
                        CallFailCountdownTimer(this, this@DravoTraReceiptDialog, checkCountdownSeconds * 1000)
                    countDownTimer?.start()
                }
                countDownHintTxt.visibility = View.VISIBLE
            } else {
                countDownHintTxt.visibility = View.GONE
            }
            bottomBgIv.loadMedia(PagAssets.PagUrls.CALL_RECEIPT_BOTTOM_BG, 0, false, false, null)

            WeMediaLoader.withView(callPag).apply {
                setUrl("file:///android_asset/guardian_call_receipt_bg.pag")
                priority = 1
            }.loadPagImage(callPag)

            ImageLoader.getInstance()
                .loadBasic(context, roomCoverIv, UiUtils.getThumbUrl(notice?.voice_room_cover_img, 70))
            ImageLoader.getInstance().loadInto(
                context, roomTypeIv, notice?.icon,
                ImageEngine.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
            )
            roomNameTv.text = notice?.voice_room_name
            roomIdTv.text = UiUtils.getString(
                R.string.id_text,
                notice?.voice_room_flag ?: ""
            )
            assemblerTv.text = notice?.assembler_nick_name
            guardianReceiptDescTxt.text = notice?.m
            // 召集人角色
            val assemblerMemberType = notice?.assembler_member_type
            var badge = ""
            // Only OWNER and MANAGER get a badge URL; every other role leaves badge as its initial
            // value.
            if (assemblerMemberType == "OWNER" || assemblerMemberType == "MANAGER") {
                badge = RoleBadge.getBadgeUrl(notice?.assembler_member_type)
            }
            ImageLoader.getInstance().loadInto(
                context, assemblerTypeIv, badge,
                ImageEngine.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
            )
            // The delayed reveal is removed in onDestroyView, so it cannot fire after teardown
            // from here.
            binding.hideContentView.postDelayed(showContentRunnable, 1200L)
        }
        // Uses the same ids as the click report in onJoinClick.
        AnalyticsReporter.reportView(context, -4000, 30)
    }

    private fun showContent() {
        // Guards against the runnable running once the fragment is detached or its view is gone.
        if (!isAdded || view == null) return
        binding.hideContentView.visibility = View.VISIBLE
        binding.closeIv.visibility = View.VISIBLE
        // Each axis scales 1 → 1.1 → 1 over 600 ms and repeats without end until onDestroyView
        // cancels it.
        pulseAnimator = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(binding.confirmBt, "scaleX", 1f, 1.1f, 1f).apply {
                    repeatCount = ValueAnimator.INFINITE
                },
                ObjectAnimator.ofFloat(binding.confirmBt, "scaleY", 1f, 1.1f, 1f).apply {
                    repeatCount = ValueAnimator.INFINITE
                }
            )
            duration = 600
            start()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Back presses and outside touches cannot close the dialog; only the close icon, the join
        // button or the countdown's end do.
        isCancelable = false
        binding = DravoTraReceiptBinding.inflate(inflater)
        return binding.root
    }

    // 召集失败倒计时，结束后关闭弹窗
    private class CallFailCountdownTimer(
        private val binding: DravoTraReceiptBinding,
        private val dialog: DravoTraReceiptDialog,
        countTime: Long
    ) :
        CountDownTimer(countTime, 1000) {
        /**
         * Uses floor division, so 14999 ms remaining shows "14".
         */
        override fun onTick(millisUntilFinished: Long) {
            binding.countDownHintTxt.text =
                (millisUntilFinished / 1000).toString() + dialog.callNotice?.call_fail_tips
        }

        override fun onFinish() {
            // dismissSafely skips the dismiss when the fragment is already leaving.
            dialog.dismissSafely()
        }
    }

    override fun onDestroyView() {
        // The timer and runnable are cleared before super.onDestroyView so no callback touches
        // binding views afterwards.
        countDownTimer?.cancel()
        countDownTimer = null
        binding.hideContentView.removeCallbacks(showContentRunnable)
        // 清理动画
        pulseAnimator?.cancel()
        pulseAnimator = null
        context?.let {
            ImageLoader.getInstance().clearView(it, binding.assemblerTypeIv)
        }
        // A failure while stopping the PAG view is swallowed so the rest of the teardown still
        // runs.
        runCatching { AnimViewHelper.stop(binding.callPag) }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
        bindListeners()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.apply {
            // -1 is WindowManager.LayoutParams.MATCH_PARENT, so the window fills the screen
            // height.
            height = -1
            gravity = Gravity.CENTER
        }
    }

    private fun bindListeners() {
        binding.apply {
            closeIv.setOnClickListener(::onCloseIconClick)
            // The join action is wrapped in DebouncedClickListener, while the close icon uses a
            // plain listener.
            confirmBt.setOnClickListener(DebouncedClickListener(::onJoinClick))
        }
    }

    private fun onCloseIconClick(ignored: View?) {
        dismissSafely()
    }

    private fun onJoinClick(it: View) {
        // A missing notice enters room id 0L with source "ALLIANCE_PET".
        JumpLantaRen.enterRoom(
            requireActivity(), callNotice?.voice_room_id ?: 0L, JumpLantaRen.buildBundle(
                source = "ALLIANCE_PET"
            )
        )
        AnalyticsReporter.reportClick(context, -4000, 30)
        dismissSafely()
    }

    fun dismissSafely() {
        // Dismisses only while attached and not already being removed, and any exception from
        // dismissAllowingStateLoss is swallowed.
        if (isAdded && !isRemoving && !isDetached) {
            runCatching { dismissAllowingStateLoss() }
        }
    }
}
