/*
 * Shows a full-screen offer dialog whose content comes from RareNordaNixManager.getInfo(). It runs
 * a countdown to the offer's end_time and opens BuyNordaNixDialog when either buy view is tapped.
 * Between onViewCreated and onDestroyView the dialog is registered with Logger2.impl, so
 * onBuyRareNordaNixResultEvent can dismiss it when a purchase result arrives. The price chosen in
 * populate is stored once and sent as "money" in every analytics report. Each exit path cancels
 * and clears the timer before dismissing.
 */
package cn.lannenia.peanut.module.lantaren.altavan.dialog

import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.chat.safe.AccountManager
import app.models.AudioItem
import app.models.NullableIntValue
import app.ui.binding.FirstRechargeBinding
import app.util.JsonParams
import app.datetime.DateUtils
import analytics2.AnalyticsReporter
import threading.ThreadMode2
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.CommonUtils2
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import core.suppliers.RareNordaNixManager
import rxbus.RxProducer
import unnamed.FragmentFinder
import user.tags.Logger2

class FirstRechargeDialog : BaseDialogFragment() {

    private val binding by lazy { FirstRechargeBinding.inflate(layoutInflater) }
    /**
     * Only one timer is held at a time, and it is set to null whenever the dialog closes.
     */
    private var timer: CountDownTimer? = null
    private var price: String = ""

    companion object {
        /**
         * Any FirstRechargeDialog already found for this manager is dismissed before the new one
         * is shown, so at most one copy stays up; an exception from show is only printed.
         */
        fun show(manager: FragmentManager) {
            val fragment = FragmentFinder.find(
                manager,
                "mFragmentManager",
                FirstRechargeDialog::class.java
            )
            if (fragment is FirstRechargeDialog) {
                fragment.dismissAllowingStateLoss()
            }
            val dialog = FirstRechargeDialog()
            try {
                val tag = FirstRechargeDialog::class.java.name
                dialog.show(manager, tag)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps do not close the dialog; only closeIv, the timer ending or
        // a purchase result event do.
        isCancelable = false
        // This registration lets onBuyRareNordaNixResultEvent receive events; it is paired with
        // unregister in onDestroyView.
        Logger2.impl.register(this)
        populate()
    }

    override fun onDestroyView() {
        Logger2.impl.unregister(this)
        super.onDestroyView()
    }

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View = binding.root

    override fun getLayout(): Int = 0

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            gravity = Gravity.CENTER
        }
    }

    private fun populate() {
        // When there is no info, the method returns before any view is bound, any listener is set
        // or the view event is reported.
        val info = RareNordaNixManager.getInfo() ?: return
        // For an overseas account, overseas_price is used first, then price, then "". For example,
        // overseas_price null and price "6" gives "6".
        price = if (AccountManager.isOverseas()) info.overseas_price ?: info.price ?: ""
        else info.price ?: ""
        binding.apply {
            ImageLoader.getInstance().loadBasic(context, giftIconIv, info.gift_icon)
            giftNameTv.text = info.gift_name
            giftHintTv.text = CommonUtils2.highlightText(context, if (AccountManager.isOverseas()) info.overseas_hl_parts ?: info.hl_parts else info.hl_parts, R.color.color_5c25c1)
            // A null end_time becomes 0, so startCountdown sees a negative remaining time and
            // returns: no timer runs and timeTv keeps its layout text.
            startCountdown(info.end_time ?: 0L)
            val payPrice = if (AccountManager.isOverseas()) info.overseas_price ?: info.price ?: ""
            else info.price ?: ""
            timeBgIv.setOnClickListener { openBuyDialog(info.goods_id, payPrice, info.google_id, info.overseas_currency) }
            // Only myObtainTv picks its goods id by region; the timeBgIv listener above passes
            // goods_id in every case.
            val goodsId = if (AccountManager.isOverseas()) info.overseas_goods_id else info.goods_id
            myObtainTv.setOnClickListener { openBuyDialog(goodsId, payPrice, info.google_id, info.overseas_currency) }
            closeIv.setOnClickListener { closeDialog() }
        }
        val params = JsonParams()
        params.put("money", price)
        AnalyticsReporter.reportViewWithExtra(context, -7418, 25, params.json.toString())
    }


    private fun closeDialog() {
        if (activity != null && activity is LantaRenActivity) {
            Logger2.impl.log(NullableIntValue(1))
        }
        // The timer is cancelled first so that a later onFinish cannot call closeDialog again on a
        // dialog that is already dismissed.
        timer?.cancel()
        timer = null
        val params = JsonParams()
        params.put("money", price)
        params.put("type", "close")
        AnalyticsReporter.reportClickWithExtra(context, -7419, 25, params.json.toString())
        dismissAllowingStateLoss()
    }

    @RxProducer(thread = ThreadMode2.MAIN_THREAD)
    fun onBuyRareNordaNixResultEvent(event: AudioItem?) {
        timer?.cancel()
        timer = null
        dismissAllowingStateLoss()
    }

    /**
     * The price parameter goes to the buy dialog, while the analytics report uses the stored field
     * this.price.
     */
    fun openBuyDialog(goods: Long?, price: String?, googleId: String? = "", currency: String?) {
        activity?.supportFragmentManager?.apply {
            BuyNordaNixDialog.show(goods, price, 0, this, currency, googleId, "first_recharge_pay")
        }
        val params = JsonParams()
        params.put("money", this.price)
        params.put("type", "get")
        AnalyticsReporter.reportClickWithExtra(context, -7419, 25, params.json.toString())
    }

    fun startCountdown(end: Long) {
        // Example: end 1,000,000 and now 940,500 give 59,500 ms, so timeTv first shows
        // formatCountdown(59) and the timer then ticks every 1000 ms.
        val value = end - System.currentTimeMillis()
        if (value <= 0) return
        binding.timeTv.text = DateUtils.formatCountdown(value / 1000)
        // Any earlier timer is cancelled so that repeated calls never leave two timers writing to
        // timeTv.
        timer?.cancel()
        timer = CountdownTimer(value, this)
        timer?.start()
    }

    /**
     * Holds a strong reference to the dialog. onFinish writes txt_init_time and then goes through
     * closeDialog, so the close event is reported and the dialog is dismissed.
     */
    private class CountdownTimer(time: Long, val dialog: FirstRechargeDialog) : CountDownTimer(time, 1000) {
        override fun onFinish() {
            dialog.binding.timeTv.text = dialog.activity?.getString(R.string.txt_init_time)
            dialog.closeDialog()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 59,999 ms shows as 59 seconds.
            dialog.binding.timeTv.text = DateUtils.formatCountdown(millisUntilFinished / 1000)
        }
    }
}
