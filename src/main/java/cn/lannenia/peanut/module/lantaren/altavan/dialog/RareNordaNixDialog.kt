/*
 * Shows a full-screen, non-cancelable rare gift-pack dialog built from the data in
 * RareNordaNixManager, with a countdown to the pack's end time and a grid of the pack's gift bags.
 * populateViews does all the binding once the view exists: it picks the overseas or domestic
 * price, hint and goods id, starts the timer and wires the buttons. The buy, rule and close
 * buttons lead to the buy dialog, the description dialog and closeDialog. Register and unregister
 * on the event bus happen in onViewCreated and onDestroyView, so a buy-result event dismisses the
 * dialog only while its view is alive. The price field is shared by the view, buy and close
 * analytics reports.
 */
package cn.lannenia.peanut.module.lantaren.altavan.dialog

import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.RareNordaNixBinding
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.CommonUtils2
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.altavan.adapter.RareGiftContentAdapter
import cn.lannenia.peanut.module.lantaren.altavan.bean.RareNordaNixInfoBean
import cn.lannenia.peanut.util.UiUtils
import app.datetime.DateUtils
import app.util.JsonParams
import player.listener.LogUtil
import unnamed.FragmentFinder
import core.suppliers.RareNordaNixManager
import app.anim.ImageUrls
import eventbus.EventBusHelper as RxBus
import subscribe.Subscribe
import threading.ThreadMode2
import app.models.AudioItem
import app.models.NullableIntValue

/**
 * 稀有礼包弹窗
 */
class RareNordaNixDialog : BaseDialogFragment() {

    /**
     * Built lazily from layoutInflater, and the dialog's view is this binding's root as returned
     * by getView.
     */
    private val binding by lazy { RareNordaNixBinding.inflate(layoutInflater) }

    private var timer: CountDownTimer? = null
    /**
     * Filled in populateViews and sent as "money" in the view, buy and close reports, and stays
     * empty when the manager has no info.
     */
    var price = ""

    override fun getLayout(): Int {
        return 0
    }

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        return binding.root
    }

    /**
     * Makes the window fill the screen so the dialog's own background image covers it.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.gravity = Gravity.CENTER
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        /*
         * 强制要求用户点击按钮进行操作，屏蔽点击背景消失弹框
         */
        isCancelable = false
        // Paired with the unregister in onDestroyView.
        RxBus.register(this)
        populateViews()
    }

    /**
     * 展示礼包弹窗
     */
    private fun populateViews() {
        // With no info nothing is bound, no countdown starts and no view event is reported.
        val packInfoBean = RareNordaNixManager.getInfo() ?: return
        // Overseas accounts prefer overseas_price, then fall back to price, then to an empty
        // string.
        price = if (AccountManager.isOverseas()) {
            packInfoBean.overseas_price ?: packInfoBean.price ?: ""
        } else {
            packInfoBean.price ?: ""
        }

        ImageLoader.getInstance().loadBasic(context, binding.popBgIv, ImageUrls.bigBg)
        ImageLoader.getInstance().loadBasic(context, binding.bgTimeIv, ImageUrls.timeBg)
        ImageLoader.getInstance().loadBasic(context, binding.ruleIv, ImageUrls.gzBtn)
        ImageLoader.getInstance().loadBasic(context, binding.contentBgIv, ImageUrls.giftContentBg)
        ImageLoader.getInstance().loadBasic(context, binding.contentTitleIv, ImageUrls.xslbText)
        ImageLoader.getInstance().loadBasic(context, binding.turnDownBt, ImageUrls.hxjjBtn)
        ImageLoader.getInstance().loadBasic(context, binding.drawDownBt, ImageUrls.jklqBtn)
        // Overseas falls back to hl_parts when overseas_hl_parts is null.
        val hlParts = if (AccountManager.isOverseas()) {
            packInfoBean.overseas_hl_parts ?: packInfoBean.hl_parts
        } else {
            packInfoBean.hl_parts
        }
        binding.nordaNixHintTv.text =
            CommonUtils2.highlightText(context, hlParts, R.color.color_5529ba)
        // A null end_time becomes 0, which is already past, so startCountdown returns without
        // showing a time.
        startCountdown(packInfoBean.end_time ?: 0L)
        val giftBagListSize = packInfoBean.gift_bags?.size ?: 0
        // No bags or three and more give 3 columns, and one or two bags give that many, so 5 bags
        // fill two rows of 3 and 2.
        val grideLayoutSize = if (giftBagListSize == 0 || giftBagListSize >= 3) {
            3
        } else {
            giftBagListSize
        }
        binding.giftContentRv.layoutManager = GridLayoutManager(context, grideLayoutSize)
        binding.giftContentRv.addItemDecoration(UiUtils.createGridDecoration(requireContext(), 6, false))
        binding.giftContentRv.adapter = RareGiftContentAdapter(packInfoBean.gift_bags)
        // Same rule as price, and the click listener below keeps this value.
        val payPrice = if (AccountManager.isOverseas()) {
            packInfoBean.overseas_price ?: packInfoBean.price ?: ""
        } else {
            packInfoBean.price ?: ""
        }
        binding.drawDownBt.setOnClickListener {
            onBuyNordaNixClick(packInfoBean, payPrice)
        }
        binding.ruleIv.setOnClickListener {
            openDescDialog()
        }
        binding.closeIv.setOnClickListener {
            closeDialog()
        }
        binding.turnDownBt.setOnClickListener {
            closeDialog()
        }
        val jsonParams = JsonParams()
        jsonParams.put("money", price)
        AnalyticsReporter.reportViewWithExtra(
            context,
            -7418,
            25,
            jsonParams.jsonObject.toString()
        )
    }

    /**
     * 点击购买礼包
     */
    private fun onBuyNordaNixClick(packInfoBean: RareNordaNixInfoBean, payPrice: String) {
        // The overseas goods id has no fallback to goods_id, and google_id and overseas_currency
        // are passed for both regions.
        openBuyDialog(
            if (AccountManager.isOverseas()) {
                packInfoBean.overseas_goods_id
            } else {
                packInfoBean.goods_id
            },
            payPrice,
            packInfoBean.google_id,
            packInfoBean.overseas_currency
        )
    }

    /**
     * 打开购买页
     */
    private fun openBuyDialog(
        goodId: Long?,
        payPrice: String,
        googleId: String? = "",
        currency: String
    ) {
        // With no activity the buy dialog is not shown, but the click is still reported below.
        activity?.supportFragmentManager?.let {
            BuyNordaNixDialog.show(
                goodId,
                payPrice,
                0,
                it,
                currency,
                googleId,
                "rare_pack_charge"
            )
        }
        // Shares event -7419 with closeDialog, and the "type" value of get or close tells the two
        // apart.
        val jsonParams = JsonParams()
        jsonParams.put("money", price)
        jsonParams.put("type", "get")
        AnalyticsReporter.reportClickWithExtra(
            context,
            -7419,
            25,
            jsonParams.jsonObject.toString()
        )
    }

    /**
     * 打开内容介绍页
     */
    private fun openDescDialog() {
        activity?.supportFragmentManager?.let {
            RareNordaNixDescDialog.show(it)
        }
    }

    private fun startCountdown(endTime: Long) {
        // Remaining milliseconds; an end time 60,500 ms away shows formatCountdown(60) at once,
        // then onTick updates it about every second.
        val tempEndTime = endTime - System.currentTimeMillis()
        if (tempEndTime <= 0) {
            return
        }
        binding.timeTv.text = DateUtils.formatCountdown(tempEndTime / 1000)
        // Stops any earlier timer before the field is replaced.
        cancelTimer()
        // 礼包倒计时，结束后关闭弹窗
        timer = object : CountDownTimer(tempEndTime, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                binding.timeTv.text = DateUtils.formatCountdown(millisUntilFinished / 1000)
            }

            // Shows the placeholder time text and then closes, which also posts the close event
            // and report.
            override fun onFinish() {
                binding.timeTv.text = activity?.getString(R.string.txt_init_time)
                closeDialog()
            }
        }
        timer?.start()
    }

    private fun closeDialog() {
        // The NullableIntValue(1) event is posted only when the host is LantaRenActivity.
        val activity = this.activity
        if (activity is LantaRenActivity) {
            RxBus.post(NullableIntValue(1))
        }
        // Keeps a pending tick or finish from running after the dialog is gone.
        cancelTimer()
        val jsonParams = JsonParams()
        jsonParams.put("money", price)
        jsonParams.put("type", "close")
        AnalyticsReporter.reportClickWithExtra(
            context,
            -7419,
            25,
            jsonParams.jsonObject.toString()
        )
        // Allows dismissal even after the host has saved its state.
        dismissAllowingStateLoss()
    }

    /**
     * 取消定时器
     */
    private fun cancelTimer() {
        timer?.cancel()
    }

    /**
     * 收到购买结果事件后关闭该弹窗
     */
    @Subscribe(thread = ThreadMode2.MAIN_THREAD)
    fun onBuyRareNordaNixResultEvent(event: AudioItem?) {
        // Any event of this type, including null, dismisses the dialog without posting
        // NullableIntValue or sending the close report.
        dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        // The timer is cancelled before the view goes so onTick never writes to a destroyed
        // binding.
        cancelTimer()
        timer = null
        RxBus.unregister(this)
        super.onDestroyView()
        LogUtil.log("RareNordaNixDialog dismiss...", "", "common_popup_tag")
    }

    companion object {

        /**
         * An existing instance found through FragmentFinder is dismissed first so only one is
         * shown. The new one is tagged with the class name, and an exception from show is printed,
         * not rethrown.
         */
        fun show(manager: FragmentManager) {
            (FragmentFinder.findFragment(
                manager,
                "mFragmentManager",
                RareNordaNixDialog::class.java
            ) as? RareNordaNixDialog)?.dismissAllowingStateLoss()
            try {
                RareNordaNixDialog().show(manager, RareNordaNixDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
