/*
 * Lets the user pick a gift and one or more occupied seats, then sends that gift to the seated
 * users of the current chat room. show() packs the origin tag and the gift list into arguments.
 * onViewCreated then reads them (initData), fills the title, hint and seat picker (initView) and
 * wires the send button. selectedPosition and each gift's isSelect flag are kept in step: the
 * first gift starts selected, and each tap moves both together. A successful send signals the
 * room, posts RefreshAttachHomeEvent and dismisses. Error code 6600 instead sends the user to the
 * recharge dialog.
 */
package cn.lannenia.peanut.module.lantaren.module.attack.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import analytics2.AnalyticsReporter
import eventbus.EventBusHelper as RxBus
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.WalletBean
import cn.lannenia.peanut.dialog.RechargeDialog
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.module.attack.bean.AttachGiftBean
import cn.lannenia.peanut.module.lantaren.module.attack.event.RefreshAttachHomeEvent
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter4.BaseQuickAdapter
import app.ui.binding.AttachDialogSendGiftBinding
import app.gift4.GiftSendManager
import attach.ui.AttachGiftAdapter
import net.gardanex.ApiException
import app.gift3.LantaRenSignal
import app.observer.NetErrorSubscriber

class AttachSendGiftDialog : BaseDialogFragment() {

    private val binding: AttachDialogSendGiftBinding by lazy { AttachDialogSendGiftBinding.inflate(layoutInflater) }
    private val adapter: AttachGiftAdapter by lazy { AttachGiftAdapter() }
    /**
     * initData overwrites this default with the argument. If arguments exist but lack the key,
     * getString returns null and initView then shows the expedition texts.
     */
    private var from: String? = EXTRA_FROM_OCCUPIED
    private var gifts: ArrayList<AttachGiftBean>? = null
    /**
     * Index of the highlighted gift in the adapter. It starts at 0 to match setupRecyclerView
     * marking item 0 as selected.
     */
    private var selectedPosition = 0
    /**
     * Performs the actual send request in sendGiftRequest.
     */
    private val scopeProvider = GiftSendManager()

    companion object {
        const val BUNDLE_FROM = "bundle_from"
        const val EXTRA_FROM_OCCUPIED = "from_occupied"
        const val EXTRA_FROM_EXPEDITION = "from_expedition"
        // The list travels as a parcelable array list and is read back in initData; a null list
        // leaves the recycler empty.
        fun show(manager: FragmentManager, from: String, list: ArrayList<AttachGiftBean>?) {
            val dialog = AttachSendGiftDialog()
            dialog.arguments = bundleOf(
                BUNDLE_FROM to from,
                "bundle_attach_gift_array" to list
            )
            dialog.show(manager, AttachSendGiftDialog::class.java.name)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
        setupListeners()
    }

    private fun initData() {
        arguments?.let {
            from = it.getString(BUNDLE_FROM)
            gifts = it.getParcelableArrayList("bundle_attach_gift_array")
        }
        AnalyticsReporter.reportViewWithId(context, -7302L, 25)
    }

    private fun initView() {
        // title, hint and title icon
        val previewData = if (from == EXTRA_FROM_OCCUPIED) {
            Triple(
                UiUtils.getStringRes(R.string.title_attach_no_occupied),
                UiUtils.getStringRes(R.string.hint_attach_no_occupied),
                R.drawable.attach_send_gift_ic_orangle
            )
        } else {
            Triple(
                UiUtils.getStringRes(R.string.title_attach_no_expedition),
                UiUtils.getStringRes(R.string.hint_attach_no_expedition),
                R.drawable.attach_send_gift_ic_red
            )
        }
        binding.attachGiftTitleTxt.let {
            it.text = previewData.first
            // The icon is drawn after the title text, in the right-hand compound drawable slot.
            it.setCompoundDrawablesWithIntrinsicBounds(0, 0, previewData.third, 0)
        }
        binding.attachGiftHintTxt.text = previewData.second
        binding.csAllSeats.let {
            it.setSendTitleTextColor(UiUtils.getColorRes(R.color.white))
            // Seats come from the shared LantaRenManager, so the picker reflects the room's
            // occupied seats at the time the view is built.
            it.setSeats(LantaRenManager.getInstance().occupiedSeats, true, true)
        }
        setupRecyclerView()
    }

    fun setupRecyclerView() {
        // Resets every flag so only item 0 shows as selected, agreeing with selectedPosition.
        gifts?.forEachIndexed { index, attachGiftBean ->
            attachGiftBean.isSelect = index == 0
        }
        binding.attachGiftRv.let {
            val decoration = UiUtils.createItemDecoration(it.context, 11)
            it.addItemDecoration(decoration)
            it.adapter = adapter
        }
        adapter.submitList(gifts)
        adapter.setOnItemClickListener { adapter, _, position ->
            if (selectedPosition == position) return@setOnItemClickListener
            updateItemSelect(adapter, selectedPosition, false)
            updateItemSelect(adapter, position, true)
            selectedPosition = position
        }
    }

    fun updateItemSelect(adapter: BaseQuickAdapter<AttachGiftBean, *>, position: Int, select: Boolean) {
        adapter.getItem(position)?.let {
            it.isSelect = select
        }
        // Notifies with a payload for just this position. The notification is sent even when
        // getItem returns null.
        adapter.notifyItemChanged(position, "notify_refresh_attach_gift_select")
    }

    fun sendGiftRequest(giftId: Long) {
        val roomId = LantaRenManager.getInstance().chatRoomId
        // Sends one unit of the gift to the users currently chosen in the seat picker. Room id and
        // session duration come from LantaRenManager.
        scopeProvider.sendGiftWithType(
            context,
            this@AttachSendGiftDialog,
            roomId,
            LantaRenManager.getInstance().sessionDuration,
            "VOICE_ROOM",
            "VOICE_ROOM",
            giftId,
            binding.csAllSeats.getSelectUsers(),
            1,
            object : NetErrorSubscriber<WalletBean?>() {
                override fun onNext(t: WalletBean?) {
                    // On success the room is signalled first, then the user sees a toast, the
                    // attack home is told to refresh, and the dialog closes.
                    LantaRenSignal.sendRoomSignal(roomId, "VOICE_ROOM")
                    UiUtils.showToast(
                        this@AttachSendGiftDialog,
                        UiUtils.getStringRes(R.string.toast_send_success)
                    )
                    RxBus.post(RefreshAttachHomeEvent())
                    this@AttachSendGiftDialog.dismiss()
                }

                override fun onError(e: ApiException?) {
                    // 6600: not enough diamonds, open the recharge dialog
                    if (e?.code == 6600) {
                        UiUtils.showToastRes(
                            this@AttachSendGiftDialog,
                            R.string.diamond_not_enough_tip
                        )
                        // The recharge dialog is opened on the activity's fragment manager, not
                        // nested under this dialog. If the fragment has no activity, only the
                        // toast appears.
                        activity?.supportFragmentManager?.let {
                            RechargeDialog.showDialog(
                                it,
                                bundleOf("source" to "home_attack_gift_charge")
                            )
                        }
                    } else
                        UiUtils.showToast(this@AttachSendGiftDialog, e?.message)
                }
            })
    }

    private fun setupListeners() {
        binding.sendGiftAttachTxt.setOnClickListener {
            val itemSeats = binding.csAllSeats.getSelectUsers()
            // Without any selected seat the user only gets a hint toast and no request is made.
            if (itemSeats.isNullOrEmpty()) {
                UiUtils.showToast(this, UiUtils.getStringRes(R.string.text_send_gift_hint))
                return@setOnClickListener
            }
            // If no item sits at selectedPosition, for example with an empty gift list, gift id 0
            // is sent.
            val id = adapter.getItem(selectedPosition)?.gift_id ?: 0L
            sendGiftRequest(id)
            // The click is reported as soon as the request starts, whatever its outcome.
            AnalyticsReporter.reportClickWithId(context, -7302L, 25)
        }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Bottom-anchored and full width, with height wrapping the content.
        attributes.gravity = Gravity.BOTTOM
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
    }
}
