/*
 * Shows a bottom dialog where the user relays an existing danmu, passed in the arguments, with
 * their own text, either as a plain relay or through a chosen barrage card. On creation it asks
 * the presenter for card groups, and showCardGroups and appendMessages build a horizontal card
 * strip from them. Typing leads to sendInput, then sendWithPriceCheck, then sendDanMu, which posts
 * through the presenter. The presenter replies through the DanmuView overrides (sendDanmu,
 * showSendResult, showBarrageAt, showNotice). selectedBean is the shared state that decides the
 * send path, the input length filter and the hint.
 */
package cn.lannenia.peanut.module.lantaren.danmu.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.lannenia.common.CommonUtils2
import cn.lannenia.im.bean.AtBean
import cn.lannenia.im.custom.danmu.GlobalDanMuMessageAttachment
import cn.lannenia.im.custom.danmu.LantaRenDanMu
import cn.lannenia.peanut.R
import cn.lannenia.peanut.dialog.RechargeDialog
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.danmu.adapter.DanMuCardItemAdapter
import cn.lannenia.peanut.module.lantaren.danmu.bean.BarrageCardGroupBean
import cn.lannenia.peanut.module.lantaren.danmu.bean.DanMuMessageBean
import cn.lannenia.peanut.module.lantaren.danmu.bean.DanMuMessageBody
import cn.lannenia.peanut.module.lantaren.danmu.bean.DanMuMessageResult
import cn.lannenia.peanut.module.lantaren.danmu.bean.DanMuRelayBody
import cn.lannenia.peanut.util.ToastUtils
import com.lannenia.base.fragment.MVPBaseDialogFragment
import danmu.DanmuView
import presenter.DanMuMessagePresenter
import app.ui.binding.DialogRelayDanmuBinding
import keys.CloseClickListener as MessageKeys
import textwatcher.SimpleTextWatcher
import app.chat.safe.AccountManager
import app.chat.safe.KeyValueManager

/**
 * 转发弹幕的界面
 */
class RelayDanMuDialog : MVPBaseDialogFragment<DanMuMessagePresenter, DanmuView>(), DanmuView {

    /**
     * Inflated from layoutInflater on first access; onCreateView returns its root and every later
     * callback reuses this same instance.
     */
    val binding: DialogRelayDanmuBinding by lazy {
        DialogRelayDanmuBinding.inflate(layoutInflater)
    }

    companion object Launcher {
        const val KEY_VOICE_ROOM_DAN_MU = "object"

        /**
         * Stores the danmu under KEY_VOICE_ROOM_DAN_MU. Any exception from show is printed and
         * swallowed, so the returned dialog may not be on screen.
         */
        fun show(manager: FragmentManager, danMu: LantaRenDanMu): RelayDanMuDialog {
            val dialog = RelayDanMuDialog()
            dialog.arguments = bundleOf(KEY_VOICE_ROOM_DAN_MU to danMu)
            try {
                dialog.show(manager, RelayDanMuDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return dialog
        }
    }

    /*
    * 当前选中的弹幕卡
    * */
    var selectedBean: DanMuMessageBean? = null

    override fun getViewClass(): Class<DanmuView> = DanmuView::class.java

    override fun getPresenterClass(): Class<DanMuMessagePresenter> = DanMuMessagePresenter::class.java

    override fun getStyle(): Int = R.style.dialog_bottom_anim

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Asks for the soft keyboard to be visible when the dialog window opens.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        // Registered on the root's tree and removed in onDestroyView; both calls must get the same
        // focusListener instance.
        binding.root.viewTreeObserver.addOnWindowFocusChangeListener(focusListener)
        initView()
        initData()
    }

    /**
     * Held in a field so that removeOnWindowFocusChangeListener receives the very object that was
     * added.
     */
    val focusListener = ViewTreeObserver.OnWindowFocusChangeListener {
        onWindowFocusChanged(it)
    }

    private fun onWindowFocusChanged(it: Boolean) {
        // Focus is requested only on gaining focus while the fragment is still added, so late
        // events after detach do nothing.
        if (it && isAdded) {
            CommonUtils2.requestFocusAndShowKeyboard(binding.etMessage)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.root.viewTreeObserver.removeOnWindowFocusChangeListener(focusListener)
        // When the arguments hold the original danmu and the host is LantaRenActivity, the
        // activity is told the dialog closed, with that danmu.
        arguments?.getParcelable<LantaRenDanMu>(KEY_VOICE_ROOM_DAN_MU)?.run {
            val activity = requireActivity()
            if (activity is LantaRenActivity) {
                activity.onRelayDanMuDialogDismissed(this)
            }
        }
    }

    private fun initData() {
        // The result comes back through showCardGroups.
        presenter.getBarrageCardGroupList()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // 关闭弹幕
        binding.danmuSwitchIv.isVisible = false
        binding.lineView.isVisible = false
        binding.etMessage.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Send button is fully opaque only when trimmed text is non-empty; for example "
                // " gives 0.3. The trim lambda also drops control characters.
                val sendTvColor = if (s.toString().trim { it <= ' ' }.isNotEmpty()) 1f else 0.3f
                binding.tvSend.alpha = sendTvColor
            }
        })
        // The IME send action is consumed after sending; other actions return false so the default
        // handling still runs.
        binding.etMessage.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendInput()
                true
            } else {
                false
            }
        }
        binding.tvSend.setOnClickListener { sendInput() }
    }

    /**
     * 发送
     */
    fun sendInput() {
        binding.etMessage.text.toString().trim().run {
            // Blank input after trimming returns from sendInput without sending anything.
            if (isBlank()) return
            sendWithPriceCheck(this)
        }
    }

    /**
     * 发送弹幕
     */
    fun sendWithPriceCheck(message: String) {
        // Copied to a local so the null checks below and the later sends see one value.
        val selectedBalloon = selectedBean
        // Length is checked before any price logic; when the text is too long, checkMaxLength has
        // already shown the toast.
        if (selectedBalloon != null && !checkMaxLength(selectedBalloon, message)) {
            // checkMaxLength(selectedBalloon, message) is false if message is too long
            return
        }
        // A hint dialog can appear only for a priced card with no balance left, and only if the
        // per-user setting allows it. Then the send happens only in onConfirm. Every other case
        // sends at once.
        if (selectedBalloon != null && selectedBalloon.price > 0 && selectedBalloon.balance <= 0) {
            if (KeyValueManager.getShowDanMuHintDialog(AccountManager.getUid())) {
                val fragmentManager = requireActivity().supportFragmentManager
                DanMuHintDialog.show(
                    selectedBalloon.price,
                    fragmentManager,
                    object : DanMuHintDialog.OnConfirmListener {
                        override fun onConfirm() {
                            sendDanMu(message)
                        }
                    },
                )
            } else {
                sendDanMu(message)
            }
        } else {
            sendDanMu(message)
        }
    }

    /**
     * 检查本地选中弹幕的最大长度
     */
    fun checkMaxLength(bean: DanMuMessageBean, content: String): Boolean {
        val maxLength = bean.max_length
        // A max_length of 0 or less means no limit. With 20 and a 25-character text, a toast shows
        // and false is returned.
        if (maxLength > 0 && content.length > maxLength) {
            val strReminder = getString(R.string.toast_dan_mu_max_length, maxLength)
            ToastUtils.showToast(this, strReminder)
            return false
        }
        return true
    }

    /**
     * @param content 转发文案 弹幕内容
     */
    fun sendDanMu(content: String) {
        // Without the original danmu in the arguments nothing is sent. With no card, its id and
        // the text form a plain relay. With a card, its id becomes parent_barrage_id of the card
        // message.
        arguments?.getParcelable<LantaRenDanMu>(KEY_VOICE_ROOM_DAN_MU)?.run {
            val dm = selectedBean
            if (dm == null) {
                // 默认弹幕
                presenter.postBarrageRelay(DanMuRelayBody(id, content))
            } else {
                // 卡片弹幕
                val backpackId = dm.backpack_id
                val type = dm.type
                presenter.postBarrageCardMessage(
                    selectedDanMu = dm,
                    content = content,
                    atBean = null,
                    danMuMessageBody = DanMuMessageBody(
                        backpack_id = backpackId,
                        content = content,
                        type = type,
                        parent_barrage_id = id,
                        lantaRenId = LantaRenManager.getInstance().lantaRenId,
                    ),
                )
            }
        }
    }

    override fun sendDanmu(
        bean: DanMuMessageBean,
        id: Long,
        content: String,
        contact: AtBean?,
        extension: Any?,
    ) {
        // Only a GLOBAL barrageType builds and sends chat messages here; for any type the dialog
        // is dismissed afterwards.
        val lantaRenManager = LantaRenManager.getInstance()
        if (bean.barrageType == "GLOBAL") {
            // The new danmu carries the current account's uid, name and avatar plus the card's
            // type, barrage type and background.
            val danMu = LantaRenDanMu(
                id,
                AccountManager.getUid(),
                AccountManager.getNickName(),
                AccountManager.getAvatar(),
                content,
                bean.type,
                bean.barrageType,
                bean.bg,
            )
            val args = arguments
            if (args != null) {
                val danMu2 = args.getParcelable<LantaRenDanMu>(KEY_VOICE_ROOM_DAN_MU)
                // The original danmu's message and author go into the replay fields so receivers
                // can show what was relayed.
                if (danMu2 != null) {
                    danMu.apply {
                        replay = danMu2.message
                        replay_uid = danMu2.uid
                        replay_avatar = danMu2.avatar
                        replay_nickname = danMu2.nickname
                    }
                }
            }
            val attachment = GlobalDanMuMessageAttachment()

            // 填充弹幕特效字段
            val rs = extension as? DanMuMessageResult
            // Effect fields are copied only when extension is a DanMuMessageResult; otherwise the
            // attachment keeps its defaults.
            rs?.run {
                attachment.fillAttachment(this)
            }
            attachment.danMu = danMu
            // The attachment is sent first, then a plain text message with the same content. Both
            // take their type keys from MessageKeys for bean.type.
            lantaRenManager.sendAntiSpamCheckedMessage(
                attachment,
                true,
                false,
                null,
                MessageKeys().barrageTypeFor(true, bean.type),
            )
            lantaRenManager.sendTextMessage(
                content,
                syncType = MessageKeys().syncTypeFor(true, bean.type),
            )
        }
        dismiss()
    }

    /**
     * 把弹幕特效字段写入附件
     */
    fun GlobalDanMuMessageAttachment.fillAttachment(result: DanMuMessageResult) {
        // Copies the effect fields one-to-one; globalDanmuDisplayTime is read from the result's
        // globalDamuDisplayTime.
        likeStatusNormal = result.likeStatusNormal
        likeStatusHigh = result.likeStatusHigh
        likeIcon = result.likeIcon
        likeText = result.likeText
        likeTextColor = result.likeTextColor
        speed = result.speed
        globalDanmuDisplayTime = result.globalDamuDisplayTime
        nobleBg = result.nobleBg
        leftTopCorner = result.leftTopCorner
        leftBottomCorner = result.leftBottomCorner
        centerBottomCorner = result.centerBottomCorner
        rightBottomCorner = result.rightBottomCorner
        centerTopCorner = result.centerTopCorner
    }

    override fun showBarrageAt(message: String?, code: Int) {
        // Code 6600 shows the not-enough-diamonds toast and opens RechargeDialog tagged with its
        // source, instead of the server message.
        if (code == 6600) {
            ToastUtils.showToastRes(this, R.string.diamond_not_enough_tip)
            activity?.supportFragmentManager?.run {
                RechargeDialog.showDialog(
                    this,
                    bundleOf(
                        "source" to "home_relay_danmu_charge",
                    ),
                )
            }
            return
        }
        ToastUtils.showToast(this, message)
    }

    override fun showNotice(content: String?) {
        // A null content falls back to the server error text, and the card strip is hidden.
        ToastUtils.showToast(this, content ?: getString(R.string.server_error))
        binding.danmuLayoutLl.isVisible = false
    }

    override fun setAttributes(lp: WindowManager.LayoutParams) {
        super.setAttributes(lp)
        // Set after super so the bottom gravity overrides whatever the base sets.
        lp.gravity = Gravity.BOTTOM
    }

    override fun showCardGroups(groups: List<BarrageCardGroupBean>?) {
        // Only the group with type GLOBAL_BARRAGE is used. A null or missing group gives an empty
        // list, so appendMessages leaves the strip hidden.
        val list = groups
            ?.find { it.type == "GLOBAL_BARRAGE" }
            ?.list
            ?: emptyList()
        appendMessages(list.toMutableList())
    }

    override fun appendMessages(messageList: List<DanMuMessageBean>?) {
        if (!messageList.isNullOrEmpty()) {
            binding.danmuLayoutLl.isVisible = true
            binding.danmuSwitchHintFl.isVisible = true
            binding.danmuListRv.isVisible = true
            binding.danmuListRv.addItemDecoration(ToastUtils.createSpacingDecoration(requireContext(), 2))
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.danmuListRv.layoutManager = layoutManager
            val adapter = DanMuCardItemAdapter(messageList)
            binding.danmuListRv.adapter = adapter
            // Item taps update the selection, the input filter, the hint and every card's isSelect
            // flag together.
            adapter.setOnItemClickListener { adapter, _, position ->
                if (adapter is DanMuCardItemAdapter) {
                    val item = adapter.getItem(position)
                    if (item != null) {
                        // A card with enable == 0 only shows the not-owned toast and leaves the
                        // selection unchanged.
                        if (item.enable == 0) {
                            ToastUtils.showToast(this, getString(R.string.txt_not_owned_dan_mu))
                            return@setOnItemClickListener
                        }
                        // Tapping the selected card again clears the selection.
                        selectedBean = if (selectedBean == item) {
                            null
                        } else {
                            item
                        }
                        if (selectedBean == null) {
                            // With no card selected, the room's max_msg_length limits input, or 50
                            // when the room info or field is null.
                            val maxMsgLength =
                                LantaRenManager.getInstance().combineInfo?.chat_room?.input?.max_msg_length ?: 50
                            binding.etMessage.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxMsgLength))
                            binding.etMessage.hint = ""
                        } else {
                            // A selected card limits input by its own max_length and shows its
                            // desc as the hint.
                            binding.etMessage.filters = arrayOf(createLengthFilter(item.max_length))
                            binding.etMessage.hint = selectedBean?.desc
                        }
                        // The text is cleared on every selection change, so earlier text never
                        // outlives a changed limit.
                        binding.etMessage.setText("")
                        // After this loop at most one card, the one equal to selectedBean, has
                        // isSelect true.
                        for (i in adapter.data.indices) {
                            adapter.data[i].isSelect = adapter.data[i] == selectedBean
                        }
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * 创建弹幕最大字数InputFilter规则
     */
    fun createLengthFilter(maxLength: Int): InputFilter {
        return InputFilter { source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int ->
            val keep = maxLength - (dest.length - (dend - dstart))
            if (maxLength <= 0 || keep >= end - start) {
                null
            } else {
                val str = getString(R.string.toast_dan_mu_max_length, maxLength)
                ToastUtils.showToast(this, str)
                if (keep <= 0) "" else source.subSequence(start, start + keep)
            }
        }
    }

    override fun showSendResult(result: Result<Any>) {
        if (!result.isFailure) {
            // On success the dialog closes even after state is saved; on failure the error shows
            // and the dialog stays open.
            dismissAllowingStateLoss()
        } else {
            ToastUtils.showError(result.exceptionOrNull())
        }
    }

    /**
     * Tips from the presenter are ignored here.
     */
    override fun showTip(string: String?) {}

}
