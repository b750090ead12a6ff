/*
 * Shows a bottom sheet that lists interact gifts, lets the user pick one and choose seated users,
 * and then sends the gift or opens a follow-up dialog. The list loads through the presenter:
 * onSuccess fills the list, and onError receives the send result whether it failed or succeeded.
 * The selected gift, the activity rule text and the id of the last sent gift are kept in fields
 * that the click handlers share. The diamond balance label is kept current by an account observer,
 * which is added when the view is created and removed when it is destroyed.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import analytics2.AnalyticsReporter
import app.chat.safe.AccountManager
import app.gift.GiftRecordCallback
import app.ui.binding.InteractGiftBinding
import app.util.JsonParams
import check.ActionChecker
import report.RoomReportParams
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.gift.InteractGift
import cn.lannenia.peanut.bean.gift.InteractGifts
import cn.lannenia.peanut.dialog.RechargeDialog
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.module.game.truth.compoment.dialog.ChooseMcTruthDialog
import cn.lannenia.peanut.module.lantaren.module.gift.adapter.InteractGiftAdapter
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.fragment.MVPBaseListDialogFragment
import gift.presenter.InteractGiftPresenter
import net.gardanex.ApiException
import org.json.JSONArray
import org.json.JSONObject
import java.util.Observer

/**
 * The dialog is its own presenter callback. Loading results arrive in onSuccess, and send results
 * arrive in onError.
 */
class InteractGiftDialog : MVPBaseListDialogFragment<InteractGiftPresenter, GiftRecordCallback, InteractGift, BaseViewHolder>(), GiftRecordCallback {

    private lateinit var binding: InteractGiftBinding
    private var selectedGift: InteractGift? = null
    private var activityDesc: String? = null
    /**
     * This is captured when a send starts, so that the success report in onError names the gift
     * that was actually sent, even if the selection changes meanwhile.
     */
    private var sentGiftId = 0L

    override fun getViewClass(): Class<GiftRecordCallback> {
        return GiftRecordCallback::class.java
    }

    override fun getPresenterClass(): Class<InteractGiftPresenter> {
        return InteractGiftPresenter::class.java
    }

    override fun getAdapter(): BaseQuickAdapter<InteractGift, BaseViewHolder> {
        return InteractGiftAdapter()
    }

    override fun loadData(refresh: Boolean, page: Int, refreshCache: Boolean) {
        mPresenter.getInteractGifts()
    }

    /**
     * If the result is a failure, the list is marked failed and the error is shown. Otherwise the
     * rule text is stored for the question icon and the list is handed on. A null payload passes a
     * null list.
     */
    override fun onSuccess(result: Result<InteractGifts?>) {
        if (result.isFailure) {
            onDataFail()
            UiUtils.showError(result.exceptionOrNull())
            return
        }
        val items = result.getOrNull()
        activityDesc = items?.desc
        onDataSuccess(items?.interact_list, false, false)
    }

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return UiUtils.createSpaceDecoration(requireContext(), 10, true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = InteractGiftBinding.inflate(inflater)
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AccountManager.addObserver(balanceObserver)
        // The diamond label is filled once here from the current balance. After that,
        // balanceObserver refreshes it.
        binding.allSeatsView.isActivated = true
        binding.diamondCountTxt.text = AccountManager.getDiamond2().toString()
        binding.chargeTxt.setOnClickListener {
            RechargeDialog.showDialog(
                requireActivity().supportFragmentManager,
                bundleOf(
                    "source" to "home_interact_gift_charge",
                    "recharge_page_from" to "interact_gift_dialog"
                )
            )
        }
        binding.sendIv.setOnClickListener {
            // The checks run in a fixed order: a gift must be selected, then at least one seat
            // user must be chosen. Only after both pass does the gift type decide what happens.
            if (selectedGift == null) {
                UiUtils.showToast(this, getString(R.string.txt_select_gift))
                return@setOnClickListener
            }
            val userIds = binding.allSeatsView.selectUsers
            if (userIds.isEmpty()) {
                UiUtils.showToast(this, getString(R.string.txt_select_seat_up_user))
                return@setOnClickListener
            }
            // An INTERACT gift is not sent. It opens the truth dialog and closes this one, but it
            // still needs a seat selection first.
            if ("INTERACT" == selectedGift?.type) {
                ChooseMcTruthDialog.show(requireActivity().supportFragmentManager)
                dismissAllowingStateLoss()
                return@setOnClickListener
            }
            // Sending is disabled to block repeat taps. onError turns it back on at its start,
            // whatever the outcome.
            binding.sendIv.isEnabled = false
            sentGiftId = selectedGift?.gift_id ?: 0L
            mPresenter.sendGift(selectedGift!!, userIds)
        }
        binding.iconQuestion.setOnClickListener {
            // With no rule text, the icon does nothing. The text comes from the last successful
            // load.
            if (activityDesc.isNullOrEmpty()) return@setOnClickListener
            CommonDialog(requireActivity()).apply {
                titleStyle.text = getString(R.string.txt_activity_rule)
                messageStyle.text = activityDesc
                isNegativeShow = false
                positiveText = getString(R.string.i_know)
                show()
            }
        }

        // Leave out the current user's own seat and the seat with index 10000
        val seats: List<LantaRenSeat>? = (LantaRenManager.getInstance() as LantaRenManager).onSeatList()?.mapNotNull {
            // An empty seat has a null user, so it passes the uid test and is kept.
            if ((it.user == null || it.user?.uid != AccountManager.getUid4()) && it.index != 10000) it else null
        }
        binding.allSeatsView.setSeats(seats, true, true)
        startLoadData()
        AnalyticsReporter.reportViewWithId(context, -3011, 25)
    }

    /**
     * This touches binding, so it must only run between onViewCreated and onDestroyView. Those are
     * the points where it is added and removed.
     */
    private val balanceObserver: Observer = Observer { _, _ ->
        binding.diamondCountTxt.text = AccountManager.getDiamond2().toString()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.BOTTOM
        val size = resources.displayMetrics.heightPixels
        // The sheet takes 60 percent of the screen height. For example, 2000 px gives a height of
        // 1200.
        attributes.height = (size * 0.6).toInt()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AccountManager.removeObserver(balanceObserver)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        val item = getItem(position) ?: return
        // Tapping the gift that is already selected does nothing. Otherwise the old item's flag is
        // cleared before the new one is set, so at most one item is marked.
        if (item.equals(selectedGift)) return
        selectedGift?.isSelected = false
        item.isSelected = true
        selectedGift = item
        // The whole list is redrawn, so that both the old and the new item show their selection
        // state.
        adapter.notifyDataSetChanged()
        // The send button image follows the gift type. INTERACT gets its own image, and other
        // types get the send image plus the selected state.
        if ("INTERACT" == item.type) {
            binding.sendIv.setImageResource(R.drawable.btn_dmx)
        } else {
            binding.sendIv.setImageResource(R.drawable.disco_gift_send)
            binding.sendIv.isSelected = true
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        if (view.id == R.id.how_to_play_iv) {
            // If the checker does not intercept, the quick text is sent at once. Otherwise the
            // same action is handed to the checker as a lambda.
            if (!ActionChecker.interceptAction(requireActivity()) { sendQuickText(position) }) {
                sendQuickText(position)
            }
        }
    }

    private fun sendQuickText(position: Int) {
        // A position with no item is ignored.
        val item = getItem(position) ?: return
        LantaRenManager.getInstance().sendTextMessage(
            item.text,
            checkToken = true,
            sendMsgOnMic = true,
            operator = null,
            extData = mutableMapOf<String, Any>().apply {
                // One highlight entry, with its text and color, goes into the message extras under
                // hlts. The item's background color goes under tbg.
                this["hlts"] = JSONArray().apply {
                    put(JSONObject().apply {
                        put("text", item.hl_text)
                        put("color", item.hl_color)
                    })
                }
                this["tbg"] = item.bg_color
            },
            intelligentFilter = "TEXT_INTERACT_GIFT_QUICK"
        )
        dismissAllowingStateLoss()
    }

    override fun onError(result: Result<Any?>) {
        binding.sendIv.isEnabled = true
        if (result.isFailure) {
            val ex = result.exceptionOrNull()
            // An ApiException with code 6600 shows the not-enough tip and opens recharge. Any
            // other failure just shows the error, and the dialog stays open.
            if (ex is ApiException && ex.code == 6600) {
                UiUtils.showToastRes(this, R.string.diamond_not_enough_tip)
                RechargeDialog.showDialog(
                    requireActivity().supportFragmentManager,
                    bundleOf(
                        "source" to "home_interact_gift_charge"
                    )
                )
            } else {
                UiUtils.showError(ex)
            }
            return
        }
        // When the send succeeds, the click report carries the gift id and the room id, and then
        // the dialog closes.
        val json = JsonParams().add("giftId", sentGiftId)
        RoomReportParams.putRoomId(LantaRenManager.getInstance(), json, "roomId")
        AnalyticsReporter.reportClickWithExtra(
            context,
            -3012,
            25,
            json.json.toString()
        )
        dismissAllowingStateLoss()
    }
}
