/*
 * Shows a bottom-sheet dialog for sending a group red packet: the user enters a diamond amount and
 * a packet count, or picks a preset amount from a grid. On creation it asks the presenter for the
 * group config and fetches the wallet. When the config arrives it fills the preset grid, the
 * default greeting and the hint text. Pressing send checks the inputs against that config and
 * posts the packet through the presenter. The presenter's callbacks then toast and dismiss. A
 * balance observer registered in onViewCreated and removed in onDestroyView keeps the diamond
 * count label current.
 */
package cn.lannenia.peanut.module.lantaren.module.redpacket.dialog

import app.chat.safe.AccountManager
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.RedPacketInfoBean
import cn.lannenia.peanut.bean.WalletBean
import cn.lannenia.peanut.dialog.RechargeDialog
import cn.lannenia.peanut.module.message.friend.FriendApi
import cn.lannenia.peanut.module.lantaren.module.redpacket.adapter.AmountListAdapter
import cn.lannenia.peanut.module.lantaren.module.redpacket.bean.group.GroupRedPacketConfigBean
import cn.lannenia.peanut.module.lantaren.module.redpacket.bean.group.SendGroupRedPacketResponse
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.fragment.MVPBaseDialogFragment
import app.ui.binding.VoiceRedPacketDialogBinding
import app.util.ParamMap
import redpacket.presenter.SendRedPacketPresenter
import app.redpacket.GroupRedPacketSendView
import app.observer.NetErrorSubscriber
import app.dialog.support.TextInputUtils
import app.union.UnionChatHelper
import unnamed.FragmentFinder
import watcher.SimpleTextWatcher
import java.util.Observer

class SendGroupRedPacketDialog : MVPBaseDialogFragment<SendRedPacketPresenter, GroupRedPacketSendView>(),
    GroupRedPacketSendView, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Inflated on first access; getView hands its root to the base class, and the observer and
     * click handlers reach views through the same instance.
     */
    private val binding by lazy { VoiceRedPacketDialogBinding.inflate(layoutInflater) }

    /**
     * Stays null until onConfigLoaded. Until then every limit in sendRedPacket falls back to 0, so
     * an entry of 10 fails the balance check (10 > 0) and shows the not-enough toast.
     */
    private var config: GroupRedPacketConfigBean? = null

    /**
     * Filled from the "type_group" argument in initData and passed unchanged to
     * postSendGroupRedPacket.
     */
    private var groupType: String? = ""

    override fun setAttributes(params: WindowManager.LayoutParams) {
        super.setAttributes(params)
        params.windowAnimations = R.style.windowNoAnimationStyle
    }

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun getView(layoutInflate: LayoutInflater, viewGroup: ViewGroup?): View {
        return binding.root
    }

    override fun getViewClass(): Class<GroupRedPacketSendView> {
        return GroupRedPacketSendView::class.java
    }

    override fun getPresenterClass(): Class<SendRedPacketPresenter> {
        return SendRedPacketPresenter::class.java
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs before initData so the text watchers and click listeners exist before any
        // config or wallet response fills the views.
        isCancelable = true
        initView()
        initData()
        AccountManager.addObserver(balanceObserver)
    }

    private fun initData() {
        groupType = arguments?.getString("type_group")
        presenter.getGroupRedPacketConfigInfo(arguments?.getString("type_group"))
        loadDiamondNumber()
    }

    override fun onRedPacketInfo(redPacketInfoBean: RedPacketInfoBean?) {}

    override fun onSendError(message: String?) {
        dismissAllowingStateLoss()
    }

    override fun onSendSucceeded(sendRedPacketResponse: SendGroupRedPacketResponse?) {
        // 发送成功
        // 发送成功后退出
        UiUtils.showToast(this, getString(R.string.send_red_packet_success_hint))
        dismissAllowingStateLoss()
    }

    /**
     * Each config load rebuilds the preset grid and overwrites the greeting with the default name,
     * or with an empty string when there is none.
     */
    override fun onConfigLoaded(config: GroupRedPacketConfigBean?) {
        this.config = config
        initAmountList()
        binding.groupRedPacketHintEdt.setText(config?.default_red_pack_name?:"")
        binding.groupRedPacketDescTxt.text = config?.remind_tip
    }

    private fun initAmountList() {
        // Clears any leftover selection flags so the grid starts with nothing highlighted; a null
        // list is treated as empty.
        for (it in config?.amount_infos ?: ArrayList()) {
            it.isSelect = false
        }
        binding.numberRv.layoutManager = GridLayoutManager(context, 4)
        //添加数据
        val mOptionsAdapter = AmountListAdapter(
            this.config?.amount_infos ?: ArrayList(), "group_red_packet"
        )
        binding.numberRv.adapter = mOptionsAdapter
        mOptionsAdapter.onItemClickListener = this
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.send_red_packet_tv -> {
                sendRedPacket()
            }
            R.id.red_packet_title_tv -> showRuleDialog()
            R.id.ll_charge -> {
                showRechargeDialog()
            }
            else -> return
        }
    }

    private fun showRuleDialog() {
        // Does nothing before the config loads. The rule text takes three values in this order:
        // the minimum count, then the minimum and maximum diamond amounts, each defaulting to 0.
        val config = this.config ?: return
        AnswerTextDialog.show(
            activity?.supportFragmentManager,
            getString(R.string.rule_group_red_packet,  config.min_amount?:0L, config.min_diamond_amount?:0L, config.max_diamond_amount?:0L)
        )
    }


    private fun initView() {
        binding.apply {
            binding.sendRedPacketTv.setOnClickListener(this@SendGroupRedPacketDialog)
            redPacketTitleTv.setOnClickListener(this@SendGroupRedPacketDialog)
            llCharge.setOnClickListener(this@SendGroupRedPacketDialog)
        }
        // Caps the amount field at 6 digits on tablets and 4 elsewhere, so a phone entry can be at
        // most 9999.
        val maxLength = if (UiUtils.isTablet(requireContext())) 6 else 4
        binding.diamondNumberEt.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        // Both fields share one watcher behaviour, so editing either one re-evaluates the send
        // button.
        binding.diamondNumberEt.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                refreshSendButton()
            }
        })
        binding.redPacketNumberEt.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                refreshSendButton()
            }
        })
    }

    /**
     * Enables send only when both trimmed fields are non-empty. Numeric ranges are not checked
     * here; sendRedPacket checks them on click.
     */
    private fun refreshSendButton() {
        val amountText = TextInputUtils.getTrimmedText(binding.diamondNumberEt)
        val numberText = TextInputUtils.getTrimmedText(binding.redPacketNumberEt)
        val canSend = !TextUtils.isEmpty(amountText) && !TextUtils.isEmpty(numberText)
        binding.sendRedPacketTv.isEnabled = canSend
        binding.sendRedPacketTv.isSelected = canSend
        context?.let {
            binding.sendRedPacketTv.setTextColor(if (canSend) ContextCompat.getColor(it, R.color.white) else ContextCompat.getColor(it, R.color.color_828282))
        }
    }

    private fun showRechargeDialog() {
        RechargeDialog.showDialog(requireActivity().supportFragmentManager, bundleOf("source" to "group_redpacket_charge", "recharge_page_from" to "red_packet_dialog"))
    }

    private fun loadDiamondNumber() {
        FriendApi.getWallet(context, this, object : NetErrorSubscriber<WalletBean>() {
            override fun onNext(response: WalletBean) {
                // Only stores the balance when the wallet reports one; balanceObserver redraws the
                // label whenever AccountManager notifies its observers.
                response.diamond?.let { AccountManager.setDiamond(it.toLong()) }
            }
        })
    }

    /**
     * Keeps a single selection: the clicked index becomes selected and every other one is cleared.
     * Setting the amount text fires the watcher, which refreshes the send button.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (adapter) {
            null -> {
                return
            }
            is AmountListAdapter -> {
                adapter.data.forEachIndexed { index, bean ->
                    bean.isSelect = position == index
                }
                adapter.getItem(position)?.let { item ->
                    binding.diamondNumberEt.setText("${item.amount}")
                }
            }
        }
        // Reached only for a non-null adapter, so the whole grid redraws with the new selection.
        adapter.notifyDataSetChanged()
    }

    /**
     * Checks run in order: balance, then minimum amount, then maximum amount. With balance 500,
     * min 10 and max 1000, an entry of 600 gets the not-enough toast and 5 gets the minimum toast.
     * Only the first failing check shows.
     */
    private fun sendRedPacket() {
        val diamondNum = binding.diamondNumberEt.text.toString().toInt()
        if (diamondNum > (config?.diamond_balance ?: 0L)) {
            UiUtils.showToastRes(this, R.string.diamond_not_enough_tip)
            return
        } else if (diamondNum < (config?.min_diamond_amount ?: 0L)) {
            UiUtils.showToast(this, getString(R.string.toast_red_packet_price_min,  config?.min_diamond_amount))
            return
        } else if (diamondNum > (config?.max_diamond_amount ?: 0L)) {
            UiUtils.showToast(this, getString(R.string.text_max_amount, config?.max_diamond_amount))
            return
        }
        // The packet count is checked only after the amount passes, against min_amount and
        // max_amount.
        val redPacketNum = binding.redPacketNumberEt.text.toString().toInt()
        if (redPacketNum < (config?.min_amount ?: 0L)) {
            UiUtils.showToast(this, getString(R.string.toast_red_packet_num_min,  config?.min_amount))
            return
        } else if (redPacketNum > (config?.max_amount ?: 0L)) {
            UiUtils.showToast(this, getString(R.string.toast_red_packet_num_max, config?.max_amount))
            return
        }
        // The result comes back later through onSendSucceeded or onSendError, and both dismiss the
        // dialog.
        presenter.postSendGroupRedPacket(groupType, arguments?.getLong("comm_id"), diamondNum, redPacketNum, binding.groupRedPacketHintEdt.text.toString())

        val args = ParamMap().apply {
            put("uid", AccountManager.getUid())
            put("diamond", diamondNum)
        }
        // Runs right after the request is posted, without waiting for either send callback.
        UnionChatHelper.openUnionPageWithArgs(requireContext(), -219, args)
    }

    override fun onDestroyView() {
        // Unregistered here so the observer stops writing to a binding whose view is being
        // destroyed.
        AccountManager.removeObserver(balanceObserver)
        super.onDestroyView()
    }

    /**
     * Created with the fragment, so it already exists when onViewCreated registers it.
     */
    private val balanceObserver = Observer { _, _ ->
        binding.tvDiamondCount.text = UiUtils.formatNumber(AccountManager.getDiamond())
    }

    /**
     * invoke lets callers write SendGroupRedPacketDialog(commId, groupType, fragmentManager). Any
     * instance FragmentFinder returns is dismissed first, and then a fresh dialog is shown, tagged
     * with the class name, with the id and type in its arguments.
     */
    companion object Launcher {
        operator fun invoke(commId: Long?, groupType: String?, fragmentManager: FragmentManager) {
            (FragmentFinder.findFragment(fragmentManager, "mFragmentManager", SendGroupRedPacketDialog::class.java) as? SendGroupRedPacketDialog)?.dismissAllowingStateLoss()
            val dialog = SendGroupRedPacketDialog()
            dialog.arguments = bundleOf(
                "comm_id" to commId,
                "type_group" to groupType
            )
            dialog.show(fragmentManager, SendGroupRedPacketDialog::class.java.name)
        }
    }
}
