/*
 * Shows a first-recharge promotion dialog with a per-second countdown that closes it when time
 * runs out. Calling showFirstCharge opens the dialog, which builds the view in onCreate, then
 * starts the timer and loads the background image. Until that image arrives, the recharge button
 * only closes the dialog. Once the image is ready, the date, recharge and close views are revealed
 * and the recharge button opens the recharge dialog instead. The timer is shared state: it is
 * cancelled before a new one starts and again on every dismiss.
 */
package cn.lannenia.peanut.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.datetime.DateUtils
import callback.ImageLoadCallback
import app.ui.binding.DialogFisrtRechargeGuideBinding
import app.util.SystemUtils
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.FloatDialogBean
import cn.lannenia.peanut.util.UiUtils

/**
 * 首充引导弹窗
 */
class FirstRechargeGuideDialog(context: Context) : AbsBaseDialog(context) {

    /**
     * Set in onCreate, which the first show() triggers, so it is only safe to touch after show()
     * has run.
     */
    private lateinit var mBinding: DialogFisrtRechargeGuideBinding

    /**
     * Holds only the latest countdown, so calling showFirstCharge again never leaves two timers
     * writing to the same text view.
     */
    private var countDownTimer: CountDownTimer? = null

    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        gravity = Gravity.CENTER
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DialogFisrtRechargeGuideBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // Back press and outside taps do nothing, so the dialog closes only through the close
        // icon, the recharge button or the end of the countdown.
        setCancelable(false)
        // This click handler only closes the dialog, and it stays in effect until the background
        // image loads and replaces it.
        mBinding.ivRecharge.setOnClickListener {
            this.dismiss()
        }
        setOnShowListener { onDialogShow(it) }
        setOnDismissListener {
            countDownTimer?.cancel()
        }
        mBinding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    override fun dismiss() {
        // If the host context is no longer alive, the call returns without dismissing; this also
        // covers the timer's onFinish.
        if (SystemUtils.isContextAlive(mContext).not()) return
        super.dismiss()
    }

    fun showFirstCharge(firstChargeDialog: FloatDialogBean.FirstChargeDialog?) {
        // A missing bean or no remaining time means nothing is shown and no timer starts.
        if (firstChargeDialog == null || firstChargeDialog.left_seconds <= 0) return
        // show() must come first because it runs onCreate, which creates mBinding before onTick or
        // the image callback use it.
        show()
        countDownTimer?.cancel()
        // For example, left_seconds = 90 gives 90000 ms, counted down in 1000 ms steps.
        val leftMilliSeconds = firstChargeDialog.left_seconds * 1000L
        countDownTimer = object : CountDownTimer(leftMilliSeconds, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 89999 ms left displays as 89 seconds.
                val timeSeconds = (millisUntilFinished / 1000).toInt()
                mBinding.tvDate.text = context.getString(
                    R.string.limited_time_benefit,
                    DateUtils.formatCountdown(timeSeconds)
                )
            }
            override fun onFinish() {
                this@FirstRechargeGuideDialog.dismiss()
            }
        }.apply {
            start()
        }
        ImageLoader.getInstance().loadWithCallback(
            context,
            firstChargeDialog.dialog_bg,
            UiUtils.getDefaultPlaceholder(),
            object : ImageLoadCallback(0) {
                override fun onLoadReady(resource: Drawable?) {
                    mBinding.ivBg.setImageDrawable(resource)
                    mBinding.tvDate.visibility = View.VISIBLE
                    mBinding.ivRecharge.visibility = View.VISIBLE
                    mBinding.ivClose.visibility = View.VISIBLE
                    // Replaces the plain dismiss handler set in onCreate, so recharging only
                    // becomes possible after the background has loaded.
                    mBinding.ivRecharge.setOnClickListener {
                        openRechargeDialog(mContext)
                    }
                }
            }
        )
    }

    private fun openRechargeDialog(context: Context) {
        // Needs an AppCompatActivity for its fragment manager; with any other context the click
        // does nothing, and the guide dialog also stays open.
        if (context is AppCompatActivity) {
            dismiss()
            RechargeDialog.showDialog(
                context.supportFragmentManager,
                args = bundleOf(
                    Pair("source", "first_charge_guide"),
                    Pair("recharge_page_from", "first_recharge_guide")
                )
            )
        }
    }

    companion object {
        /** Showing the dialog needs nothing more. */
        @JvmStatic
        fun onDialogShow(dialog: DialogInterface) {
        }
    }
}
