/*
 * Shows a bottom dialog listing users who wait for a seat, with one action button whose role
 * depends on applyType. The companion show() puts a LantaRenWaitListParams into the arguments
 * under "object", and onCreate reads it back. onViewCreated then sets the button and starts paged
 * loading through loadData, and the first page also refreshes the title, the count and the button.
 * The params object is shared: updateWaitListUi may set applyType to 1, and the click handler
 * reads it later. The top-level functions carry out apply or cancel; tapping an item approves that
 * user.
 */
package cn.lannenia.peanut.dialog

import app.chat.safe.AccountManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ui.binding.WaitSeatListBinding
import antispam.ChatRoomManager
import cn.lannenia.im.bean.keep.VoiceSeatWaitUser
import cn.lannenia.im.custom.command.LantaRenApplySeatAttachment
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.VoiceSeatWaitListWrapper
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.LantaRenSeatModel
import cn.lannenia.peanut.module.lantaren.LantaRenUserListAdapter
import cn.lannenia.peanut.module.lantaren.StringResultSubscriber
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.BaseListDialogFragment
import net.gardanex.ApiException
import app.observer.NetErrorSubscriber

class LantaRenWaitSeatListDialog : BaseListDialogFragment<VoiceSeatWaitUser, DefaultViewHolder>() {
    companion object {
        @JvmStatic
        fun newApplyAdapter(): LantaRenUserListAdapter {
            return LantaRenUserListAdapter().apply { setListType("apply") }
        }

        fun show(liveRecordId: Long, lantaRenId: Long, chatRoomId: String?,
                 seat: LantaRenSeat?,
                 applyType: Int, mFragmentManager: FragmentManager) {
            // Any dialog already shown under the same tag is dismissed first, so at most one list
            // is open.
            val oldDialog = mFragmentManager.findFragmentByTag(LantaRenWaitSeatListDialog::class.java.name)
                    as? LantaRenWaitSeatListDialog
            oldDialog?.dismissAllowingStateLoss()
            val newDialog = LantaRenWaitSeatListDialog()
            newDialog.arguments = bundleOf("object" to LantaRenWaitListParams(liveRecordId, lantaRenId, chatRoomId,
                seat,
                applyType))
            // An exception from show is only printed, so the caller goes on without a dialog.
            try {
                newDialog.show(mFragmentManager, LantaRenWaitSeatListDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Lazy, so one adapter is built on the first getAdapter call and reused for every page.
     */
    private val adapterDelegate = lazy { newApplyAdapter() }

    private lateinit var mBinding: WaitSeatListBinding
    private var params: LantaRenWaitListParams? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog_bottom_anim)
        isCancelable = true
        val arguments = this.arguments
        // Without arguments params stays null, and onViewCreated, loadData and the click handlers
        // then return early.
        params = if (arguments != null) arguments.getParcelable("object") else null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewBinding = WaitSeatListBinding.inflate(inflater, container, false)
        mBinding = viewBinding
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true
        // With no params the button keeps its layout defaults and no data is loaded.
        val params = params ?: return
        updateButtonState(params.applyType)
        // The lambda holds the same params object, so applyType is read at click time; if loading
        // set it to 1, the click cancels instead of applying.
        mBinding.actionText.setOnClickListener { v ->
            handleSeatAction(params, this, v)
        }

        startLoadData()
    }

    // 0: apply button, 1: cancel button, 2: button hidden
    private fun updateButtonState(applyType: Int) {
        when (applyType) {
            1 -> {
                mBinding.actionText.setBackgroundResource(R.drawable.shape_51515a_r30)
                mBinding.actionText.setTextColor(ContextCompat.getColor(mContext, R.color.color_828282))
                mBinding.actionText.text = getString(R.string.txt_cancel_row_seat)
            }
            0 -> {
                mBinding.actionText.setBackgroundResource(R.drawable.shape_gradient_button_r30)
                mBinding.actionText.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                mBinding.actionText.text = getString(R.string.txt_apply_row_seat)
            }
            2 -> {
                mBinding.actionText.visibility = View.GONE
            }
            else -> {}
        }
    }

    private fun getWaitListAdapter(): LantaRenUserListAdapter {
        return adapterDelegate.value
    }

    override fun loadData(isRefresh: Boolean, page: Int, showStatusPage: Boolean) {
        val params = params ?: return
        // A new model is built per page; the page number and liveRecordId select the slice of the
        // wait list.
        LantaRenSeatModel(mContext, this).fetchWaitList(
            page,
            params.liveRecordId,
            object : NetErrorSubscriber<VoiceSeatWaitListWrapper>() {
                override fun onNext(t: VoiceSeatWaitListWrapper) {
                    // 只有第一次加载，才修改上面的数字
                    if (page == 1) {
                        updateWaitListUi(t)
                    }
                    // has_next tells the base list whether another page may be requested.
                    onDataSuccess(t.content, isRefresh, t.has_next)
                }

                override fun onError(ex: ApiException?) {
                    super.onError(ex)
                    onDataFail()
                    // The replacement wrapper has an empty content list, so the empty view is
                    // shown and the button is left unchanged.
                    updateWaitListUi(VoiceSeatWaitListWrapper(false, 0, "", ArrayList()))
                }
            })
    }

    private fun updateWaitListUi(data: VoiceSeatWaitListWrapper) {
        val params = params ?: return
        // type is taken before the loop can change applyType, so the title follows the type the
        // dialog was opened with. If it was 2, the button stays hidden, because
        // updateButtonState(1) never restores visibility.
        val type = params.applyType

        val content = data.content
        if (!content.isNullOrEmpty()) {
            for (user in content) {
                // For example, if the current uid appears in the list when opened with type 0, the
                // button turns into the cancel style and a click cancels the application.
                if (user.uid == AccountManager.getUid()) {
                    params.applyType = 1
                    updateButtonState(1)
                }
            }
        }

        when (type) {
            0, 1 -> {
                mBinding.titleText.text = getString(R.string.txt_at_present_row_seat)
                mBinding.emptyView.setEmptyText(getString(R.string.txt_at_present_no_row_seat))
            }
            2 -> {
                mBinding.titleText.text = getString(R.string.txt_up_seat_apply)
                mBinding.emptyView.setEmptyText(getString(R.string.txt_at_present_no_apply))
            }
            else -> {
            }
        }

        // queue_size is shown as the count, not the size of the page just loaded.
        mBinding.waitCountText.text = getString(R.string.txt_number_people, data.queue_size)

        // A null content makes this check false, so the empty view is hidden; only an empty list
        // shows it.
        if (data.content?.isEmpty() == true) {
            mBinding.emptyView.showEmpty()
        } else {
            mBinding.emptyView.hide()
        }
    }

    override fun getAdapter(): BaseQuickAdapter<VoiceSeatWaitUser, DefaultViewHolder> {
        return getWaitListAdapter()
    }

    /**
     * Pull-to-refresh is off, so rows come only from startLoadData and the base class paging.
     */
    override fun canPullRefresh(): Boolean = false

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        val params = this.params ?: return
        // The position indexes the base class data list, which is filled by onDataSuccess.
        val item = data[position]
        if (view.id == R.id.tv_apply) {
            // Only this row's uid is approved for the current lantaRenId; the dialog closes
            // without waiting for a result.
            LantaRenManager.getInstance().approveSeatApplication(params.lantaRenId, listOf(item.uid))
            dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.let {
            val layoutParams = it.attributes
            layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Full width, 340dp high, pinned to the bottom; this is done in onResume because the
            // dialog window exists only once the dialog is shown.
            layoutParams?.height = UiUtils.dp(340)
            layoutParams?.gravity = Gravity.BOTTOM
            it.attributes = layoutParams
        }
    }
}

/**
 * Type 0 requests the seat only when a seat was passed, and type 1 cancels the application and
 * then refreshes the seats. Any other value does nothing. The dialog is dismissed at once in every
 * case, so the callbacks run after it has closed.
 */
private fun handleSeatAction(params: LantaRenWaitListParams, dialog: LantaRenWaitSeatListDialog, view: View) {
    val applyType = params.applyType
    val triggerSeat = params.seat
    if (applyType == 0 && triggerSeat != null) {
        LantaRenManager.getInstance().operateSeat(triggerSeat) { success ->
            sendApplySeatMessage(params, success)
        }
    } else if (applyType == 1) {
        LantaRenSeatModel().cancelApply(params.liveRecordId, StringResultSubscriber {
            LantaRenManager.getInstance().refreshSeats()
        })
    }
    dialog.dismiss()
}

private fun sendApplySeatMessage(params: LantaRenWaitListParams, success: Boolean) {
    val chatRoomId = params.chatRoomId
    // The chat room message goes out only after a successful seat operation and when a room id is
    // present.
    if (success && !chatRoomId.isNullOrEmpty()) {
        val ups = LantaRenApplySeatAttachment(0)
        ChatRoomManager.sendCustomMessageTo(chatRoomId, "", null, ups, false, false, null, null)
    }
}
