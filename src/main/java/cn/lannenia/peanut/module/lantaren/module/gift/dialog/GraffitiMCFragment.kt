/*
 * The seat-picking step of the graffiti flow. It copies the room's current seats into a list where
 * seats can be toggled. On submit it hides itself and adds GraffitiGiftFragment to the same
 * container, passing the chosen seats as JSON. Because the seats are copies, the select flags and
 * cleared users never touch the seat objects held by LantaRenManager. Tapping the top view closes
 * the parent dialog.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.dialog

import app.chat.safe.AccountManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import cn.lannenia.common.CommonUtils2
import cn.lannenia.im.lantaren.model.LantaRenHelper
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.module.gift.adapter.GraffitiMCAdapter
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.lannenia.base.fragment.BaseFragment
import app.ui.binding.GraffitiChooseMcBinding
import filter.ContributionFilter
import app.json.JsonUtils

/**
 * 选择涂鸦的麦位
 */
class GraffitiMCFragment : BaseFragment() {

    private lateinit var binding: GraffitiChooseMcBinding
    /**
     * Set in setupList; submitSelectedSeats returns early while it is still null.
     */
    private var adapter: GraffitiMCAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = GraffitiChooseMcBinding.inflate(inflater)
        return binding.rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupList()
        binding.topView.setOnClickListener { dismissParentDialog(it) }
        binding.toGraffitiButton.setOnClickListener { submitSelectedSeats(it) }
    }

    private fun setupList() {
        // Seats are laid out in rows that wrap and are centered, with a divider drawable between
        // them.
        val layoutManager = FlexboxLayoutManager(requireContext())
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.flexWrap = FlexWrap.WRAP
        layoutManager.justifyContent = JustifyContent.CENTER
        binding.seatsList.layoutManager = layoutManager
        val dividerDecoration = FlexboxItemDecoration(requireContext())
        dividerDecoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.divider_10))
        binding.seatsList.addItemDecoration(dividerDecoration)
        adapter = GraffitiMCAdapter().also {
            it.setOnItemClickListener(SeatClickListener())
        }
        binding.seatsList.adapter = adapter
        val seats = mutableListOf<LantaRenSeat>()
        LantaRenManager.getInstance().run {
            // Seats are taken in the order from handleBossSeatSort, using the boss-seat flag. A
            // null result leaves the list empty.
            val temp = LantaRenHelper.handleBossSeatSort(seatList, isBossSeatEnabled)
            temp?.forEach { it ->
                val seat = CommonUtils2.parcelDeepCopy<LantaRenSeat>(it, ContributionFilter()) ?: return@forEach
                // Every time the view is created, selection starts empty.
                seat.select = false
                if (seat.user?.uid == AccountManager.getUid4() || seat.index == 10000) {
                    // 清除自己所在麦位及 10000 号麦位的用户
                    seat.user = null
                }
                seats.add(seat)
            }
        }
        adapter?.setNewData(seats)

    }

    private fun dismissParentDialog(view: View) {
        (requireParentFragment() as? DialogFragment)?.dismissAllowingStateLoss()
    }

    private fun submitSelectedSeats(view: View) {
        adapter ?: return
        val selectedSeats = mutableListOf<LantaRenSeat>()
        adapter?.data?.forEach {
            if (it.select) {
                selectedSeats.add(it)
            }
        }
        // If nothing is selected, a toast is shown and the user stays on this step.
        if (selectedSeats.isEmpty()) {
            UiUtils.showToast(this, "请选择送礼人")
            return
        }
        // This fragment is hidden rather than replaced, so it and its selections stay in the
        // fragment manager. The new Bundle copies the incoming arguments and adds the selected
        // seats as JSON under "object". The tag "GraffitiGiftDialog" is what GraffitiDialog's back
        // handler looks for.
        parentFragmentManager.beginTransaction()
            .hide(this).add(
                R.id.container, GraffitiGiftFragment::class.java,
                Bundle(arguments).also { it.putString("object", JsonUtils.toJson(selectedSeats)) },
                "GraffitiGiftDialog")
            .commitAllowingStateLoss()
    }

    private class SeatClickListener : OnItemClickListener() {

        override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val item = adapter.getItem(position) as? LantaRenSeat ?: return
            // Seats whose account is null or empty ignore taps and cannot be selected.
            if (item.account.isNullOrEmpty()) {
                return
            }
            item.select = !item.select
            // The "SELECT" payload is passed with the change so the adapter can rebind only part
            // of the row.
            adapter.notifyItemChanged(position, "SELECT")
        }

    }

    companion object {
        /**
         * GraffitiDialog uses this tag when it adds this fragment to its container.
         */
        const val TAG = "GraffitiMCDialog"
    }
}
