/*
 * Bottom dialog for sending a red packet into a room: the user picks or types an amount and a
 * packet count, picks a receive time, and submits through the presenter. show() stores the room id
 * and name in the arguments and attaches the listener. onViewCreated wires the inputs, fills both
 * option grids from InitInfoHolder, requests the wallet balance and registers an observer on
 * AccountManager; the balance label is redrawn whenever that observer fires. The send button is
 * enabled only while both fields hold text, and onClick checks the ranges before posting. The
 * presenter's onRedPacketInfo callback notifies the listener and closes the dialog, and
 * onDestroyView removes the observer that onViewCreated added.
 */
package cn.lannenia.peanut.module.lantaren.module.redpacket.dialog

import android.os.Bundle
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
import cn.lannenia.peanut.bean.SendRedPacketBody
import cn.lannenia.peanut.bean.LantaRenRedPacket
import cn.lannenia.peanut.bean.WalletBean
import cn.lannenia.peanut.dialog.RechargeDialog
import cn.lannenia.peanut.module.message.friend.FriendApi
import cn.lannenia.peanut.module.lantaren.module.redpacket.adapter.AmountListAdapter
import cn.lannenia.peanut.module.lantaren.module.redpacket.adapter.TimeListAdapter
import cn.lannenia.peanut.module.lantaren.module.redpacket.bean.group.GroupRedPacketConfigBean
import cn.lannenia.peanut.module.lantaren.module.redpacket.bean.group.SendGroupRedPacketResponse
import cn.lannenia.peanut.util.InitInfoHolder
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.MVPBaseDialogFragment
import app.dialog.support.TextInputUtils
import app.observer.NetErrorSubscriber
import app.redpacket.GroupRedPacketSendView
import app.chat.safe.AccountManager
import app.ui.binding.DialogVoiceSendRedPacketBinding
import redpacket.presenter.SendRedPacketPresenter
import textwatcher.SimpleTextWatcher
import java.util.Observable
import java.util.Observer

class SendRedPacketDialog : MVPBaseDialogFragment<SendRedPacketPresenter, GroupRedPacketSendView>(), GroupRedPacketSendView, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Seconds chosen in the time grid. initData sets it to the first option, onItemClick updates
     * it, and onClick sends it as receive_second.
     */
    private var receiveSecond = 0
    /**
     * Set only by show() and not stored in the arguments, so a dialog the system recreates starts
     * with this null.
     */
    private var listener: OnRedPacketSentListener? = null

    interface OnRedPacketSentListener {
        fun onRedPacketSent(redPacketInfo: RedPacketInfoBean)
    }

    /**
     * Returns 0 because the view comes from getView, which hands back the lazily inflated binding
     * root.
     */
    override fun getLayout(): Int = 0

    override fun getStyle(): Int = R.style.dialog_bottom_anim

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View = binding.root

    override fun getPresenterClass(): Class<SendRedPacketPresenter> = SendRedPacketPresenter::class.java

    override fun getViewClass(): Class<GroupRedPacketSendView> = GroupRedPacketSendView::class.java

    override fun onConfigLoaded(config: GroupRedPacketConfigBean?) {
        // no-op
    }

    /**
     * The views are wired before the lists are filled, and the observer registered here is removed
     * in onDestroyView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true
        initView()
        initData()
        loadDiamondNumber()
        AccountManager.addObserver(diamondObserver)
    }

    private fun initView() {
        binding.sendRedPacketText.setOnClickListener(this)
        binding.redPacketTitleText.setOnClickListener(this)
        binding.chargeText.setOnClickListener(this)

        binding.diamondNumberEdit.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                refreshSendButton()
            }
        })

        // Caps the typed amount at 4 digits, or 6 when long amounts are allowed, so at most 9999
        // or 999999. onClick still checks the configured maximum.
        val filterLengthEditTextLength = if (UiUtils.isLongAmountAllowed(requireContext())) DEFAULT_AMOUNT_LENGTH_LARGE else DEFAULT_AMOUNT_LENGTH
        binding.diamondNumberEdit.filters = arrayOf(InputFilter.LengthFilter(filterLengthEditTextLength))
        binding.redPacketNumberEdit.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                refreshSendButton()
            }
        })
    }

    /**
     * The button is enabled and selected only when both trimmed fields are non-empty. The colour
     * is skipped when the fragment has no context.
     */
    private fun refreshSendButton() {
        val amountText = TextInputUtils.getTrimmedText(binding.diamondNumberEdit)
        val redPacketText = TextInputUtils.getTrimmedText(binding.redPacketNumberEdit)
        if (TextUtils.isEmpty(amountText) || TextUtils.isEmpty(redPacketText)) {
            binding.sendRedPacketText.isEnabled = false
            binding.sendRedPacketText.isSelected = false
            context?.let { ctx ->
                binding.sendRedPacketText.setTextColor(ContextCompat.getColor(ctx, R.color.color_828282))
            }
        } else {
            binding.sendRedPacketText.isEnabled = true
            binding.sendRedPacketText.isSelected = true
            context?.let { ctx ->
                binding.sendRedPacketText.setTextColor(ContextCompat.getColor(ctx, R.color.white))
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.send_red_packet_tv -> {
                // The checks run in order: amount at least 1, amount not above the configured
                // maximum, count between MIN_PACKET_COUNT and 50, then amount not below count. For
                // example, amount 30 with count 5 passes, but amount 4 with count 5 stops at the
                // last check.
                val amount = binding.diamondNumberEdit.text.toString().toInt()
                if (amount < 1) {
                    UiUtils.showToast(this@SendRedPacketDialog, getString(R.string.text_min_amount))
                    return
                }
                if (amount > InitInfoHolder.getMaxRedPacketAmount()) {
                    UiUtils.showToast(this@SendRedPacketDialog, getString(R.string.text_max_amount, InitInfoHolder.getMaxRedPacketAmount()))
                    return
                }
                val num = binding.redPacketNumberEdit.text.toString().toInt()
                if (num < MIN_PACKET_COUNT) {
                    UiUtils.showToast(this@SendRedPacketDialog, getString(R.string.textred_packet_number_min))
                    return
                }
                if (num > 50) {
                    UiUtils.showToast(this@SendRedPacketDialog, getString(R.string.textred_packet_number_max))
                    return
                }
                // Requiring amount >= count lets every packet hold at least one unit.
                if (amount < num) {
                    UiUtils.showToast(this@SendRedPacketDialog, getString(R.string.text_red_packet_number_min_hint))
                    return
                }
                // Room id and name come from the arguments, falling back to 0 and "" when they are
                // absent.
                presenter.postSendRedPacket(SendRedPacketBody().apply {
                    this.amount = amount
                    this.number = num
                    this.receive_second = receiveSecond
                    room_id = getRoomId()
                    room_name = getRoomName()
                })
            }
            // Shows the rule text from the loaded init info; it is null if that info or its rule
            // is missing.
            R.id.red_packet_title_tv -> AnswerTextDialog.show(
                activity?.supportFragmentManager,
                InitInfoHolder.loadInitInfo()?.voice_room_red_packet?.rule
            )
            R.id.ll_charge -> RechargeDialog.showDialog(
                requireActivity().supportFragmentManager,
                bundleOf(
                    "source" to "home_redpacket_charge",
                    "recharge_page_from" to "red_packet_dialog"
                )
            )
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (adapter) {
            is AmountListAdapter -> {
                // Single selection: only the tapped item's flag ends up true.
                adapter.data.forEachIndexed { index, item ->
                    item.isSelect = position == index
                }
                adapter.getItem(position)?.let {
                    // setText fires the amount watcher, which refreshes the send button, and the
                    // caret is then moved to the end of the new text.
                    binding.diamondNumberEdit.setText(it.amount.toString())
                    binding.diamondNumberEdit.setSelection(it.amount.toString().length)
                }
            }
            is TimeListAdapter -> {
                adapter.data.forEachIndexed { index, item ->
                    item.isSelect = position == index
                }
                // Falls back to 0 seconds when no item exists at that position.
                receiveSecond = adapter.getItem(position)?.second ?: 0
            }
        }
        // Redraws the whole list so the changed selection flags show.
        adapter?.notifyDataSetChanged()
    }

    override fun onSendSucceeded(response: SendGroupRedPacketResponse?) {
        // no-op
    }

    override fun onSendError(message: String?) {
        // no-op
    }

    /**
     * This is the success path. The listener is called only with non-null info, but the toast and
     * dismiss happen either way.
     */
    override fun onRedPacketInfo(info: RedPacketInfoBean?) {
        if (info != null) {
            listener?.onRedPacketSent(info)
        }
        UiUtils.showToast(this@SendRedPacketDialog, getString(R.string.send_red_packet_success_hint))
        dismiss()
    }

    /**
     * The observer is removed before super tears the view down, so it stops touching binding after
     * this point.
     */
    override fun onDestroyView() {
        AccountManager.removeObserver(diamondObserver)
        super.onDestroyView()
    }

    private fun initData() {
        // The !! throws if the amount options are missing. Flags are reset here because selection
        // state lives on the option objects themselves.
        val amountOptions = InitInfoHolder.getLantaRenRedPacketAmounts()!!
        amountOptions.forEachIndexed { index, info ->
            info.isSelect = false
        }
        // DEFAULT_AMOUNT_LENGTH doubles as the column count, so the grid has 4 columns.
        binding.numberList.layoutManager = GridLayoutManager(context, DEFAULT_AMOUNT_LENGTH)
        val amountAdapter: BaseQuickAdapter<LantaRenRedPacket.AmountInfosBean, DefaultViewHolder> =
            AmountListAdapter(amountOptions)
        binding.numberList.adapter = amountAdapter
        amountAdapter.onItemClickListener = this

        val timeOptions = InitInfoHolder.getRedPacketTimeOptions()!!
        timeOptions.forEachIndexed { index, item ->
            item.isSelect = false
        }
        // The first time option is preselected and receiveSecond is synced to it; an empty list
        // would throw here.
        timeOptions[0].isSelect = true
        receiveSecond = timeOptions[0].second
        binding.timeList.layoutManager = GridLayoutManager(context, DEFAULT_AMOUNT_LENGTH)
        val timeAdapter: BaseQuickAdapter<LantaRenRedPacket.TimeInfosBean, DefaultViewHolder> =
            TimeListAdapter(timeOptions)
        binding.timeList.adapter = timeAdapter
        timeAdapter.setOnItemClickListener(this)
    }

    private fun loadDiamondNumber() {
        // The balance is stored as a Long in AccountManager rather than set on the label directly,
        // so the label updates through diamondObserver.
        FriendApi.getWallet(context, this@SendRedPacketDialog, object : NetErrorSubscriber<WalletBean>() {
            override fun onNext(walletBean: WalletBean) {
                walletBean.diamond?.let {
                    val diamond = it
                    AccountManager.setDiamond2(diamond.toLong())
                }
            }
        })
    }

    private fun notifyDiamondChanged(observer: Observable?, o: Any?) {
        // Both parameters are ignored; the label always reads the current balance from
        // AccountManager.
        binding.diamondCountText.text = UiUtils.formatNumber(AccountManager.getDiamond2())
    }

    override fun setAttributes(layoutParams: WindowManager.LayoutParams) {
        super.setAttributes(layoutParams)
        // Runs after super so this window animation replaces whatever the base class set.
        layoutParams.windowAnimations = R.style.windowNoAnimationStyle
    }

    fun getRoomId(): Long {
        return arguments?.getLong(KEY_ROOM_ID, 0L) ?: 0L
    }

    fun getRoomName(): String {
        return arguments?.getString(KEY_ROOM_NAME) ?: ""
    }

    /**
     * Inflated on first access, which is the getView call.
     */
    val binding: DialogVoiceSendRedPacketBinding by lazy { DialogVoiceSendRedPacketBinding.inflate(layoutInflater) }

    /**
     * Kept as one instance so that removeObserver receives the same object that addObserver
     * registered.
     */
    private val diamondObserver = Observer { o, arg -> notifyDiamondChanged(o, arg) }

    companion object Launcher {
        private const val KEY_ROOM_ID = "room_id"
        private const val KEY_ROOM_NAME = "room_name"
        /**
         * Lower bound on the packet count checked in onClick.
         */
        const val MIN_PACKET_COUNT = 5
        const val DEFAULT_AMOUNT_LENGTH = 4
        const val DEFAULT_AMOUNT_LENGTH_LARGE = 6

        /**
         * Any dialog already shown under the class-name tag is dismissed first, leaving only the
         * new one. Exceptions from show, such as FragmentManager refusing after state is saved,
         * are caught and printed rather than crashing.
         */
        fun show(roomId: Long, roomName: String, mFragmentManager: FragmentManager, listener: OnRedPacketSentListener?) {
            val dialogName = SendRedPacketDialog::class.java.name
            (mFragmentManager.findFragmentByTag(dialogName) as? SendRedPacketDialog)?.dismissAllowingStateLoss()
            val dialog = SendRedPacketDialog()
            try {
                dialog.listener = listener
                dialog.arguments = Bundle().apply {
                    putLong(KEY_ROOM_ID, roomId)
                    putString(KEY_ROOM_NAME, roomName)
                }
                dialog.show(mFragmentManager, dialogName)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }
}
