/*
 * Bottom dialog for sending a red packet of diamonds to the uid passed in the arguments. When the
 * view is created it asks the presenter for the config, whose answer sets the fee rate, the
 * maximum amount and the labels. A text watcher checks each edit against that maximum and
 * refreshes the payment preview. Sending reads the uid and amount, disables the button and calls
 * the presenter; a created packet is passed to the caller's callback and closes the dialog, and an
 * error re-enables the button.
 */
package cn.lannenia.peanut.dialog.redpacket

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.u_2
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.ui.binding.SendRedPackageBinding
import cn.lannenia.im.bean.RedPackageBean
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.RedPackageResult
import cn.lannenia.peanut.bean.RedPacketConfig
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.fragment.MVPBaseDialogFragment
import app.user2.ValueListener
import net.gardanex.ApiException
import redpacket2.RedPacketPresenter
import watcher.SimpleTextWatcher
import java.math.BigDecimal
import java.math.RoundingMode

class SendRedPacketDialogFragment : MVPBaseDialogFragment<RedPacketPresenter, RedPacketView>(), RedPacketView {
    private val binding: SendRedPackageBinding by lazy { SendRedPackageBinding.inflate(layoutInflater) }

    // 可发送的最大钻石数
    private var maxAmount = 0L
    // 手续费比例
    private var rate = "0.03"

    private var callback: ValueListener<RedPackageBean>? = null

    override fun showRedPacketResult(result: RedPackageResult?) {}

    override fun showOpenResult(result: RedPackageResult?) {}

    override fun showReceiveResult(result: RedPackageResult?) {}

    override fun getViewClass(): Class<RedPacketView> = RedPacketView::class.java

    override fun getPresenterClass(): Class<RedPacketPresenter> = RedPacketPresenter::class.java

    /**
     * Zero here because the content comes from getView.
     */
    override fun getLayout(): Int = 0

    override fun getView(inflater: LayoutInflater, group: ViewGroup?): View {
        return binding.root
    }

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The config is requested before the listeners are set; until it arrives the send button
        // is disabled and the amount text is zero.
        presenter.getRedPacketConfig()
        binding.closeIv.setOnClickListener { dismiss() }
        binding.sendTv.setOnClickListener { sendRedPacket() }
        binding.diamondTv.text = getString(R.string.red_packet_diamond_money, "0", "0")
        setSendEnabled(false)
        binding.diamondEt.addTextChangedListener(object : SimpleTextWatcher() {

            override fun afterTextChanged(s: Editable?) {
                try {
                    // Empty text disables sending and resets the payment text, unless the rate is
                    // "0".
                    if (s != null && s.length == 0) {
                        setSendEnabled(false)
                        setDiamondHintVisible(false)
                        if (!TextUtils.equals(rate, "0")) {
                            binding.redPackActualPaymentTxt.text = getString(R.string.txt_default_money)
                        }
                        return
                    }
                    // Non-numeric or too-long text throws here and lands in the catch, which
                    // disables sending and shows the warning.
                    val input = s?.toString()?.toLong() ?: 0L
                    // Example: with maxAmount 1234, input 1234 enables sending, while 1235
                    // disables it and shows the warning.
                    setSendEnabled(input != 0L && input <= maxAmount)
                    setDiamondHintVisible(input > maxAmount)
                    // Integer parsing here throws for values above the int range, which also ends
                    // in the catch.
                    updateDiamondPreview(s)
                } catch (e: Exception) {
                    setSendEnabled(false)
                    setDiamondHintVisible(true)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun setCostVisible(visible: Boolean) {
        binding.sendRedMoneyLl.visibility = if (visible) View.VISIBLE else View.GONE
        binding.sendRedMoneyHintLl.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setSendEnabled(enabled: Boolean) {
        binding.sendTv.alpha = if (enabled) 1f else 0.5f
        binding.sendTv.isEnabled = enabled
    }

    private fun setDiamondHintVisible(show: Boolean) {
        binding.diamondWarm.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    override fun showDialogInfo(e: ApiException?) {
        // Re-enables the button that sendRedPacket disabled, so a failed send can be retried.
        binding.sendTv.isEnabled = true
    }

    /**更新实际支付金额*/
    private fun updateDiamondPreview(s: Editable?) {
        // Skips the preview for a zero or absent rate, and for input "0", keeping the previous
        // text.
        if (TextUtils.isEmpty(rate) || TextUtils.equals(rate, "0") || TextUtils.equals(s.toString(), "0")) {
            return
        }
        val input = Integer.parseInt(s.toString())
        // Adds the fee to the amount and scales the sum by 0.1.
        val total = BigDecimal(input).add(BigDecimal(input).multiply(BigDecimal(rate)))
            .multiply(BigDecimal(0.1))
        val previewFull = total.setScale(2, RoundingMode.DOWN)
        val actualPayment: BigDecimal
        val excess = total.setScale(3, RoundingMode.DOWN)
            .subtract(previewFull)
        val threshold = BigDecimal(0.001)
        // Any leftover of more than 0.001 past two decimals rounds the payment up by 0.01. Example
        // with rate 0.03: 9 gives 0.927, shown as 0.93, and 100 gives 10.30.
        if (excess.compareTo(threshold) > 0) {
            actualPayment = previewFull.add(BigDecimal(0.01)).setScale(2, RoundingMode.DOWN)
        } else {
            actualPayment = previewFull
        }
        binding.redPackActualPaymentTxt.text = actualPayment.toPlainString()
    }

    override fun showConfig(config: RedPacketConfig) {
        // Stored for the text watcher, so later previews use the server rate.
        rate = config.cost
        if (TextUtils.isEmpty(rate) || TextUtils.equals(rate, "0")) {
            // 如果不收取手续费，则隐藏所有相关。
            setCostVisible(false)
        } else {
            binding.redPackageCostTxt.text = getString(
                R.string.txt_red_package_cost,
                u_2.a((config.cost.toDouble() * 100).toInt(), "%)")
            )
            // 钻石消耗布局，默认没钱。
            binding.redPackActualPaymentTxt.text = UiUtils.getStringRes(R.string.txt_default_money)
            setCostVisible(true)
        }
        // 设置钻石价格
        val moneyToDiamonds = if (config.money_to_diamonds > 0) {
            // Example: money 12345 and ratio 10 show "123.45" and "1234", and maxAmount becomes
            // 1234.
            binding.diamondTv.text = getString(
                R.string.red_packet_diamond_money, (config.money.divide(BigDecimal(100), 2, BigDecimal.ROUND_DOWN).toString()),
                (config.money.divide(BigDecimal(config.money_to_diamonds), 0, BigDecimal.ROUND_DOWN).toString())
            )
            config.money_to_diamonds
        } else {
            binding.diamondTv.text = getString(
                R.string.red_packet_diamond,
                config.money.divide(BigDecimal(10), RoundingMode.DOWN)
            )
            10
        }
        // Division rounded down, so partial diamonds never raise the maximum.
        maxAmount = config.money.divide(BigDecimal(moneyToDiamonds), RoundingMode.DOWN).toLong()
        binding.descTv.text = config.desc
    }

    override fun showRedPackageBean(redPacketBean: RedPackageBean?) {
        // Dismisses only when both the packet and a callback exist; otherwise the dialog stays
        // open.
        redPacketBean?.let {
            callback?.let { callback ->
                callback.onValue(it)
                dismiss()
            }
        }
    }

    /**
     * 发送红包
     */
    private fun sendRedPacket() {
        val uid = arguments?.getLong("uid", 0L) ?: 0L
        // A missing uid makes the send button do nothing.
        if (uid == 0L) {
            return
        }
        try {
            val diamondNum = binding.diamondEt.text?.toString()?.toLong() ?: 0L
            // Disabled only after parsing succeeds, so bad input leaves the button usable and
            // shows a toast.
            binding.sendTv.isEnabled = false
            presenter.sendRedPacket(uid, diamondNum)
        } catch (e: NumberFormatException) {
            UiUtils.showToast(this, R.string.input_legal_number)
        }
    }

    companion object {
        /**
         * The uid goes into the arguments; the callback is set after show and is not part of the
         * arguments.
         */
        fun show(fragmentManager: FragmentManager, uid: Long, callback: ValueListener<RedPackageBean>?) {
            try {
                val args = bundleOf("uid" to uid)
                val fragment = SendRedPacketDialogFragment().apply { arguments = args }
                fragment.show(fragmentManager, SendRedPacketDialogFragment::class.java.name)
                fragment.callback = callback
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
