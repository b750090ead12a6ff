/*
 * Shows a full-screen, non-cancelable hint that counts down a given number of milliseconds. The
 * companion show first dismisses the existing SoloCloseRoomHintDialog that FragmentFinder reports,
 * if any. It then passes the delay through the arguments Bundle and shows a new instance.
 * onViewCreated reads the delay back and starts a Countdown that rewrites tvTime each second. The
 * Listener hears onConfirm when tvConfirm is tapped, or onTimeout when the timer ends, and either
 * way the dialog dismisses itself. onDestroyView cancels the timer so it stops writing to the
 * binding.
 */
package cn.lannenia.peanut.module.lantaren.solo

import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import app.ui.binding.SoloCloseRoomHintBinding
import unnamed.FragmentFinder

public class SoloCloseRoomHintDialog(val listener: Listener? = null) : BaseDialogFragment() {
    companion object {
        /**
         * Exceptions from building or showing the dialog are only printed, so a failed show leaves
         * no dialog and calls no listener.
         */
        fun show(delay: Long, fm: FragmentManager, listener: Listener?) {
            (FragmentFinder.findFragment(fm, "mFragmentManager", SoloCloseRoomHintDialog::class.java)
                    as? SoloCloseRoomHintDialog)?.dismissAllowingStateLoss()
            val dialog = SoloCloseRoomHintDialog(listener)
            try {
                val bundle = Bundle()
                bundle.putLong("delay", delay)
                dialog.arguments = bundle
                dialog.show(fm, SoloCloseRoomHintDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    interface Listener {
        fun onConfirm()
        fun onTimeout()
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
     * Inflated on first access, so getView, the click binding and the timer callbacks all use one
     * instance.
     */
    private val binding by lazy { inflateBinding() }

    /**
     * The view comes from getView through the binding, not from a layout id.
     */
    override fun getLayout(): Int = 0

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        return binding.root
    }

    override fun onDestroyView() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }

    private fun inflateBinding(): SoloCloseRoomHintBinding =
        SoloCloseRoomHintBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing Bundle or key gives 0, which shows 0 seconds and lets the timer finish at
        // once.
        val delay = arguments?.getLong("delay", 0L) ?: 0L
        isCancelable = false
        bindClickListeners()
        startCountdown(delay)
    }

    private fun bindClickListeners() = binding.run {
        tvConfirm.setOnClickListener {
            listener?.onConfirm()
            dismissAllowingStateLoss()
        }
    }

    private var countDownTimer: CountDownTimer? = null

    /**
     * 启动倒计时。
     * @param millsInFuture 总时长（毫秒）
     */
    private fun startCountdown(millsInFuture: Long) {
        binding.run {
            // Integer division truncates: a delay of 10500 ms shows 10 seconds.
            tvTime.text = getString(R.string.txt_close_room_time, (millsInFuture / 1000).toInt())
        }
        // Cancels any earlier timer, so two timers never write the same text view.
        countDownTimer?.cancel()
        countDownTimer = Countdown(millsInFuture, this@SoloCloseRoomHintDialog).also {
            it.start()
        }
    }

    private class Countdown(
        mills: Long,
        private val dialog: SoloCloseRoomHintDialog
    ) : CountDownTimer(mills, 1000L) {
        /**
         * Ticks arrive a little under whole seconds, so 9999 ms left shows 9.
         */
        override fun onTick(millisUntilFinished: Long) {
            val second = (millisUntilFinished / 1000).toInt()
            dialog.binding.run {
                tvTime.text = dialog.getString(R.string.txt_close_room_time, second)
            }
        }

        /**
         * onTick does not run at the end, so 0 is written here before timeout is reported and the
         * dialog dismissed.
         */
        override fun onFinish() {
            dialog.binding.run {
                tvTime.text = dialog.getString(R.string.txt_close_room_time, 0)
            }
            dialog.listener?.onTimeout()
            dialog.dismissAllowingStateLoss()
        }
    }
}
