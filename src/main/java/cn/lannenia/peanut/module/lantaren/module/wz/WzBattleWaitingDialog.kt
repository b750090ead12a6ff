/*
 * Shows a full-screen, non-cancellable waiting dialog while a battle challenge is pending. It has
 * an animated loading icon and a status line that counts up elapsed seconds. The companion helpers
 * find the instance by TAG, so callers can show, dismiss or reset it without holding a reference.
 * onViewCreated starts the counter and resetTexts stops it and restores fixed texts. onDestroyView
 * cancels the timer and stops the animation before dropping the binding.
 */
package cn.lannenia.peanut.module.lantaren.module.wz

import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager

import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R

import app.ui.binding.DialogWzBattleWaitingBinding
import app.anim.WebpAssets

import kotlin.math.max

/**
 * 对战等待弹窗。
 */
class WzBattleWaitingDialog : BaseDialogFragment() {
    private var binding: DialogWzBattleWaitingBinding? = null
    /**
     * Owned by this dialog; both resetTexts and onDestroyView cancel it and clear the field.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogWzBattleWaitingBinding.inflate(inflater, container, false)
        return binding!!.rootLayout
    }

    override fun onDestroyView() {
        // Cancelling first ensures no further tick calls updateStatus after the view is gone.
        countDownTimer?.cancel()
        countDownTimer = null
        binding?.icon?.stopAnimation()
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps cannot close it; dismissal is left to dismissByTag or
        // other code calling dismiss.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)

        val dialogBinding = binding ?: return
        ImageLoader.getInstance().loadBasic(
            requireContext(),
            dialogBinding.icon,
            WebpAssets.urls.loadingUrl
        )

        dialogBinding.icon.startAnimation()

        // A missing argument becomes an empty name, which updateStatus replaces with the invite
        // string.
        val leaderName = arguments?.getString(ARG_LEADER_NAME).orEmpty()
        startCountdown(leaderName = leaderName)
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.let {
            it.gravity = Gravity.CENTER
            it.width = WindowManager.LayoutParams.MATCH_PARENT
            it.height = WindowManager.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * 恢复等待弹窗初始文案。
     */
    fun resetTexts() {
        // Stops the counter so later ticks do not overwrite the texts set below.
        countDownTimer?.cancel()
        countDownTimer = null

        binding?.nicknameText?.setText(R.string.txt_wz_game_title)
        binding?.contentText?.setText(R.string.txt_wz_game_starting)
    }

    /**
     * 开始等待计时，每秒刷新一次等待秒数。
     */
    private fun startCountdown(leaderName: String) {
        updateStatus(leaderName, 0)
        // The duration is so large that the timer effectively never finishes, so it acts as a
        // one-second repeating ticker. tick counts the callbacks, so after three ticks the status
        // shows 3.
        countDownTimer = object : CountDownTimer(Long.MAX_VALUE / 2, 1000L) {
            private var tick = 0

            override fun onTick(millisUntilFinished: Long) {
                tick += 1
                updateStatus(leaderName, tick)
            }

            override fun onFinish() {}
        }.start()
    }

    /**
     * 刷新邀请者名称和等待秒数。
     */
    private fun updateStatus(leaderName: String, seconds: Int) {
        val dialogBinding = binding ?: return
        val context = context ?: return

        val nickname = leaderName.ifEmpty { getString(R.string.txt_wz_battle_invite) }
        dialogBinding.nicknameText.text = getString(R.string.txt_wz_confirm_waiting_name, nickname)

        // Negative values are shown as 0.
        val safeSeconds = max(seconds, 0)
        val fullText = getString(R.string.txt_wz_confirm_waiting_status, safeSeconds)
        val spannableText = SpannableString(fullText)
        val secondsText = safeSeconds.toString()
        // Colors the last secondsText.length + 1 characters. With seconds 12 and a status ending
        // in "12" plus one character, start is length minus 3 and the span covers those three
        // characters. It matches the number only when the formatted string ends that way.
        val start = fullText.length - (secondsText.length + 1)
        spannableText.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_fff676_80)),
            start,
            fullText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        dialogBinding.contentText.text = spannableText
    }

    companion object {
        const val TAG = "WzBattleWaitingDialog"
        const val ARG_LEADER_NAME = "leader_name"

        /**
         * 展示等待接受挑战弹窗。
         */
        fun show(fragmentManager: FragmentManager, leaderName: String) {
            // 防重入：避免重复弹出等待弹窗
            val existingDialog = fragmentManager.findFragmentByTag(TAG) as? WzBattleWaitingDialog
            // Any existing instance is dismissed before the new one is added, so the new dialog
            // replaces the old one rather than stacking on it.
            if (existingDialog != null) {
                existingDialog.dismissAllowingStateLoss()
            }

            val dialog = WzBattleWaitingDialog()
            val args = Bundle()
            args.putString(ARG_LEADER_NAME, leaderName)
            dialog.arguments = args
            dialog.show(fragmentManager, TAG)
        }

        /**
         * 关闭等待接受挑战弹窗。
         */
        @JvmStatic
        fun dismissByTag(fragmentManager: FragmentManager) {
            // Does nothing when no dialog with TAG is found.
            val dialog = fragmentManager.findFragmentByTag(TAG) as? WzBattleWaitingDialog
            dialog?.dismissAllowingStateLoss()
        }

        /**
         * 恢复等待弹窗初始文案。
         */
        @JvmStatic
        fun resetTextsByTag(fragmentManager: FragmentManager) {
            (fragmentManager.findFragmentByTag(TAG) as? WzBattleWaitingDialog)?.resetTexts()
        }
    }
}
