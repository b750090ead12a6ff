/*
 * Dialog for taking a number in one of three modes chosen by its arguments: bind (type_pay BIND),
 * exchange (a pretty_exchange item is present), or paying diamonds for a chosen number of months
 * under type_pay, which defaults to BUY. onViewCreated must run initData before initView and
 * bindListeners, because both read the fields it fills. Paying goes through ValviTraPayPresenter,
 * which answers through t2 on success and kd on failure, while binding posts its own request in
 * requestBind. A balance observer registered in bindListeners keeps the recharge line current
 * until onDestroyView removes it.
 */
package cn.lannenia.peanut.module.pretty.dialog

import app.chat.safe.AccountManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.net.ApiUrls
import cn.lannenia.common.span.SpannableStringUtils
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.pretty.BindValviTraBean
import cn.lannenia.peanut.bean.pretty.PrettyExchangeBean
import cn.lannenia.peanut.dialog.RechargeDialog
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.fragment.MVPBaseDialogFragment
import com.lannenia.base.mvp.model.BaseModel
import prettyview.ValviTraPayView
import app.ui.binding.BuyValviTraDialogBinding
import app.datetime.DateUtils
import event.PrettyNumBuyEvent
import event.PrettyNumRenewEvent
import net.gardanex.ApiException
import java.util.Date
import java.util.Observer
import app.json.JsonUtils
import user.tags.Logger2
import network.api.HttpClient
import params.CommonParams
import pretty.shop.ValviTraPayPresenter
import app.observer.NetErrorSubscriber
import app.dialog.support.DefaultConfirmDialogCallback
import app.dialog.support.NetworkRequestHelper

/**
 * @param valviTraId   靓号ID
 * @param pretty_num    靓号数字
 * @param pretty_num_price  靓号价格
 * @param type_pay  支付类型
 * @param expire_time   到期时间
 * @param position   列表中数据所在下标
 * @param pretty_exchange 靓号商品兑换数据
 *
 * 购买靓号dialog
 * */
class BuyValviTraDialog :
    MVPBaseDialogFragment<ValviTraPayPresenter, ValviTraPayView>(),
    ValviTraPayView {
    /**
     * Inflated on first access, which is onCreateView, using the fragment's layoutInflater.
     */
    private val binding: BuyValviTraDialogBinding by lazy { inflateBinding() }

    //靓号ID
    private var valviTraId: Long = 0

    //靓号
    private var valviTra: Long = 0

    //靓号价格
    private var valviTraPrice: Long = 0

    //在列表中的位置
    private var position: Int = 0

    //到期时间
    private var expireTime: Long = 0

    //是否是绑定
    private var isBind = false

    //靓号兑换
    private var exchangeBean: PrettyExchangeBean? = null

    //付款方式
    private var payType: String = "BUY"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.rootLayout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
        bindListeners()
    }

    private fun inflateBinding(): BuyValviTraDialogBinding =
        BuyValviTraDialogBinding.inflate(layoutInflater)

    /**
     * Without arguments every field keeps its default. Absent long keys read as 0, and an absent
     * type_pay is treated as BUY.
     */
    private fun initData() {
        arguments?.let { bundle ->
            valviTraId = bundle.getLong("valviTraId")
            valviTra = bundle.getLong("pretty_num")
            valviTraPrice = bundle.getLong("pretty_num_price")
            position = bundle.getInt("position", 0)
            expireTime = bundle.getLong("expire_time", 0)
            payType = bundle.getString("type_pay") ?: "BUY"
            // Bind mode is enabled only by type_pay BIND, and every later branch reads this flag.
            isBind = payType == "BIND"
            exchangeBean = bundle.getParcelable("pretty_exchange")
        }
    }

    private fun initView() {
        // Bind mode shows a bind label with no compound drawables on the button and swaps the
        // header image.
        if (isBind) {
            binding.payDiamondBuyText.text = UiUtils.getResString(R.string.txt_bind)
            binding.payDiamondBuyText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                null,
                null
            )
            binding.valviTraImage.setImageResource(R.drawable.bg_pretty_dialog_bind)
        }
        //修改高
        ConstraintSet().apply {
            // The ratio is changed through a ConstraintSet cloned from the container and applied
            // back. Bind mode uses 900:990 and the other modes use the taller 900:1170.
            clone(binding.container)
            setDimensionRatio(
                R.id.buyValviTraIv,
                if (isBind) "900:990" else "900:1170"
            )
            applyTo(binding.container)
        }
        binding.valviTraText.text =
            UiUtils.getResString(if (isBind) R.string.txt_pretty_num_bind else R.string.txt_pretty_num_pay)
        binding.hintText.text = UiUtils.getResString(if (isBind) R.string.hint_pay_bind_fast else R.string.hint_pay_fast_fast)
        binding.valviTraTitleText.text = "$valviTra"
        binding.maturityTimeText.run {
            // With no expire time the maturity line stays hidden, even though updatePrice later
            // still writes its text.
            visibility = if (expireTime == 0L) View.GONE else View.VISIBLE
            if (expireTime != 0L) {
                text = getString(
                    R.string.txt_maturity_time,
                    DateUtils.formatDateTime(if (expireTime == 0L) System.currentTimeMillis() else expireTime)
                )
            }
        }
        binding.valviTraGroup.visibility = if (isBind) View.GONE else View.VISIBLE
        // Exchange mode uses a fixed label and marks both stepper frames selected, and
        // increaseCount and decreaseCount ignore taps in this mode.
        if (exchangeBean != null) {
            binding.payDiamondBuyText.text = UiUtils.getResString(R.string.txt_pretty_num_exchange)
            binding.payDiamondBuyText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                null,
                null
            )
            binding.priceReduceFrame.isSelected = true
            binding.priceAddFrame.isSelected = true
        }
        // Bind mode shows neither balance nor price. Exchange mode shows the balance but keeps its
        // label instead of a diamond price.
        if (!isBind) {
            updateBalanceText()
            if (exchangeBean == null)
                updatePrice(1)
        }
    }

    private fun bindListeners() {
        binding.priceReduceFrame.setOnClickListener { decreaseCount() }
        binding.priceAddFrame.setOnClickListener { increaseCount() }
        binding.rechargeText.setOnClickListener { showRecharge() }
        binding.payDiamondBuyText.setOnClickListener {
            // Order matters here. Exchange with a short id asks for confirmation, and exchange
            // otherwise falls through to pay. Bind mode confirms for a short id and binds directly
            // otherwise. The confirm dialog then routes to pay or requestBind.
            when {
                !isBind && exchangeBean != null && AccountManager.isPeanutIdShort() -> {
                    showBindConfirmDialog()
                }
                isBind -> {
                    if (AccountManager.isPeanutIdShort()) {
                        showBindConfirmDialog()
                    } else {
                        requestBind()
                    }
                }
                else -> {
                    pay()
                }
            }
        }
        // Paired with removeObserver in onDestroyView, so the observer does not outlive the view
        // it writes to.
        AccountManager.addObserver(balanceObserver)
    }

    /**
     * Declared below bindListeners but initialised in the constructor, so it already exists when
     * bindListeners registers it.
     */
    private val balanceObserver = Observer { _, _ -> updateBalanceText() }

    private fun updateBalanceText() {
        // The balance segment and the recharge segment get separate colours, with a space between
        // them.
        binding.rechargeText.text =
            SpannableStringUtils.SpannableBuilder()
                .append(getString(R.string.txt_balance, "${AccountManager.getDiamond2()}"))
                .setForegroundColor(UiUtils.getResColor(R.color.color_635471))
                .append(" ").append(UiUtils.getResString(R.string.txt_recharge))
                .setForegroundColor(UiUtils.getResColor(R.color.color_ff003e))
                .create()
    }

    /**
     * Nothing opens if the context is not a FragmentActivity.
     */
    private fun showRecharge() {
        (requireContext() as? FragmentActivity)?.supportFragmentManager?.let { fm ->
            RechargeDialog.showDialog(fm, bundleOf("source" to "pretty_num_charge"))
        }
    }

    override fun onDestroyView() {
        AccountManager.removeObserver(balanceObserver)
        super.onDestroyView()
    }

    /**
     * A month count that does not parse is treated as 1 and so becomes 2. Otherwise it rises by
     * one with no upper limit, so "3" becomes 4.
     */
    private fun increaseCount() {
        if (exchangeBean != null) return
        var payStrCount = binding.monthText.text.toString().toIntOrNull()
        payStrCount = (payStrCount ?: 1) + 1
        binding.monthText.text = "$payStrCount"
        updatePrice(payStrCount)
    }

    private fun updatePrice(count: Int) {
        // The selected state on the reduce frame marks the minimum of one month.
        binding.priceReduceFrame.isSelected = count <= 1
        // The total is count times unit price, so 3 months at 100 gives 300.
        binding.payDiamondBuyText.text =
            getString(R.string.txt_pay_diamond, "${count * valviTraPrice}")
        // Months are added to the current expiry when there is one, so renewals extend from it,
        // and otherwise they count from now.
        binding.maturityTimeText.text = getString(
            R.string.txt_maturity_time, DateUtils.addMonthsFormatted(
                Date(if (expireTime == 0L) System.currentTimeMillis() else expireTime),
                count
            )
        )
    }

    private fun decreaseCount() {
        if (exchangeBean != null) return
        var payStrCount = binding.monthText.text.toString().toIntOrNull()
        payStrCount = payStrCount ?: 1
        // One is the floor, and an unparsable count is treated as 1, so it also stops here.
        if (payStrCount == 1) return
        payStrCount --
        binding.monthText.text = "$payStrCount"
        updatePrice(payStrCount)
    }

    /**
     * Success callback from the presenter. BUY creates a buy event carrying the list position, and
     * every other pay type creates a renew event with 0. The event goes to Logger2.log, then the
     * toast shows and the dialog closes.
     */
    override fun t2() {
        val pair = if (payType == "BUY") Pair(
            PrettyNumBuyEvent(position),
            UiUtils.getResString(R.string.txt_buy_success)
        ) else Pair(
            PrettyNumRenewEvent(0),
            UiUtils.getResString(R.string.txt_renew_success)
        )
        UiUtils.showToast(this, pair.second)
        Logger2.log(pair.first)
        dismiss()
    }

    /**
     * Failure callback: shows content as a toast and closes the dialog, while title is not shown.
     */
    override fun kd(title: String?, content: String?) {
        UiUtils.showToast(this, content)
        dismiss()
    }

    private fun pay() {
        // Exchange skips the balance check. Otherwise, 3 months at 100 against a balance of 250
        // shows the toast and the recharge dialog, and no request is sent.
        if (valviTraPrice * (binding.monthText.text.toString().toIntOrNull()
                ?: 1) > AccountManager.getDiamond2() && exchangeBean == null
        ) {
            UiUtils.showToast(this, UiUtils.getResString(R.string.diamond_not_enough_tip))
            RechargeDialog.showDialog(requireActivity().supportFragmentManager, bundleOf("source" to "pretty_num_charge"))
            return
        }
        // The month count is read from the text again the same way. Exchange passes its
        // backpack_id and the other modes pass -1.
        presenter.postValviTraPay(
            payType,
            valviTraId,
            binding.monthText.text.toString().toIntOrNull() ?: 1,
            if (exchangeBean != null) exchangeBean?.backpack_id else -1L
        )
    }

    private fun requestBind() {
        // Returns without a request when the fragment has no context.
        val context = context ?: return
        val request =
            NetworkRequestHelper.requestWithClass(
                Any::class.java, HttpClient.getInstance(),
                ApiUrls.BIND_PRETTY_NUM, JsonUtils.toJson(BindValviTraBean(valviTra)),
                CommonParams.build<Any>(context)
            )
        // Both outcomes show a toast and close the dialog.
        BaseModel.subscribe(this, request, object : NetErrorSubscriber<Any>() {
            override fun onError(error: ApiException?) {
                super.onError(error)
                UiUtils.showToast(this@BuyValviTraDialog, error?.message)
                dismiss()
            }

            override fun onNext(result: Any) {
                UiUtils.showToast(this@BuyValviTraDialog, UiUtils.getResString(R.string.txt_binding_success))
                dismiss()
            }
        })
    }

    private fun showBindConfirmDialog() {
        // The account id is inserted twice between three fixed strings, each time in a highlight
        // colour.
        val content =
            SpannableStringUtils.SpannableBuilder()
                .append(UiUtils.getResString(R.string.txt_pretty_num_hint_bind_0))
                .append(AccountManager.getPeanutId())
                .setForegroundColor(UiUtils.getResColor(R.color.color_ff7777))
                .append(UiUtils.getResString(R.string.txt_pretty_num_hint_bind_1))
                .append(AccountManager.getPeanutId())
                .setForegroundColor(UiUtils.getResColor(R.color.color_ff7777))
                .append(UiUtils.getResString(R.string.txt_pretty_num_hint_bind_2))
                .create()
        CommonDialog(binding.hintText.context).apply {
            titleStyle.text = UiUtils.getResString(R.string.txt_pretty_num_hint)
            messageStyle.text = content
            positiveText = UiUtils.getResString(R.string.txt_pretty_num_hint_bind)
            negativeText = UiUtils.getResString(R.string.cancel)
            listener = object : DefaultConfirmDialogCallback() {
                override fun onConfirmClick() {
                    // Confirm continues the action that led here: pay for exchange, requestBind
                    // otherwise.
                    if (exchangeBean != null) pay() else requestBind()
                }
            }
        }.show()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Centres the window and sizes it to its content.
        attributes.gravity = Gravity.CENTER
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT
    }

    /**
     * Supplies the presenter and view types that MVPBaseDialogFragment works with.
     */
    override fun getPresenterClass(): Class<ValviTraPayPresenter> = ValviTraPayPresenter::class.java

    override fun getViewClass(): Class<ValviTraPayView> =  ValviTraPayView::class.java
}
