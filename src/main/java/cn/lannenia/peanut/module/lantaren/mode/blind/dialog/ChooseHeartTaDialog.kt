/*
 * Shows the room's seats in a grid so the user can pick one partner seat, then hands that pick to
 * a confirmation dialog. The view is built from the binding, and the adapter is filled from the
 * room manager's seat list, reordered by collectSeats. A tap on a seat marks it in the adapter and
 * records its seat index. The confirm button checks the user's own seat and the pick, then opens
 * CommBlindConfirmDialog with the type "TYPE_CHOOSE_HE" and that index. That dialog closes this
 * one, which cannot be cancelled by back press or outside touch.
 */
package cn.lannenia.peanut.module.lantaren.mode.blind.dialog

import app.chat.safe.AccountManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import app.clear.autoClearFrom
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.R
import app.ui.binding.BlindChooseHeartTaBinding
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.mode.blind.adapter.ChooseHeartTaAdapter
import cn.lannenia.peanut.util.UiUtils

class ChooseHeartTaDialog : BaseDialogFragment() {

    val mBinding by autoClearFrom { BlindChooseHeartTaBinding.inflate(layoutInflater) }
    val mSeatAdapter by autoClearFrom { ChooseHeartTaAdapter(ArrayList()) }

    /**
     * Holds the seat's own index, not its adapter position, and is what gets sent on confirm. It
     * stays 0 until a seat is tapped, so onConfirm treats 0 or less as "nothing chosen".
     */
    var selectedSeatIndex = 0
    /**
     * Adapter position of the item currently marked selected, so the previous mark can be cleared
     * when another seat is tapped.
     */
    private var selectedPosition = 0

    override fun getLayout(): Int = 0

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set so that the only ways out are the give-up button or the confirmation flow.
        isCancelable = false
        initView()
        bindListeners()
    }

    private fun bindListeners() = with(mBinding) {
        chooseHeartGiveUpTxt.setOnClickListener {
            onCancelButtonClick()
        }
        chooseConfirmSelectTxt.setOnClickListener {
            onConfirmButtonClick()
        }
    }

    private fun onCancelButtonClick() {
        dismiss()
    }

    private fun onConfirmButtonClick() {
        onConfirm()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.width = resources.displayMetrics.widthPixels * 5 / 6
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.CENTER
    }

    private fun initView() {
        mBinding.chooseHeartSeatRv.adapter = mSeatAdapter
        val decoration = UiUtils.createSpaceDecoration(
            mBinding.chooseHeartSeatRv.context, 10
        )
        mBinding.chooseHeartSeatRv.addItemDecoration(decoration)
        // A tap is ignored if the seat is empty (no user) or holds the current account, so the
        // user can neither pick an empty seat nor pick themselves.
        mSeatAdapter.setOnItemClickListener { _, _, position ->
            val data = mSeatAdapter.data[position] ?: return@setOnItemClickListener
            val uid = data.user?.uid
            if (uid != null && uid == AccountManager.getUid()) return@setOnItemClickListener
            data.user ?: return@setOnItemClickListener
            selectSeat(position)
            selectedSeatIndex = data.index
        }
        mSeatAdapter.setNewData(collectSeats())
    }

    /**
     * Marks the new item and clears the old one, refreshing both with a partial payload. For
     * example, with selectedPosition 0 and a tap at 3, item 3 is set true, item 0 is set false and
     * selectedPosition becomes 3. Tapping the same item again only re-marks it.
     */
    fun selectSeat(position: Int) {
        mSeatAdapter.data[position].isSelect = true
        mSeatAdapter.notifyItemChanged(position, "PAYLOAD_CHOOSE_HEART_SEAT")
        if (selectedPosition != position) {
            mSeatAdapter.data[selectedPosition].isSelect = false
            mSeatAdapter.notifyItemChanged(selectedPosition, "PAYLOAD_CHOOSE_HEART_SEAT")
        }
        selectedPosition = position
    }

    /**
     * Puts indices 1, 2, 5 and 6 first, then 3, 4, 7 and 8, keeping list order within each group.
     * So seats 1 to 8 come out as 1,2,5,6,3,4,7,8. Indices outside 1..8 are left out, and a null
     * seat list gives an empty list.
     */
    fun collectSeats(): ArrayList<LantaRenSeat> {
        //题目按左右顺序显示座位
        val arrayLeftSeats = ArrayList<LantaRenSeat>()
        val arrayRightSeats = ArrayList<LantaRenSeat>()
        val seats = LantaRenManager.getInstance().seatList
        seats?.forEachIndexed { _, seat ->
            if (seat.index in 1..2 || seat.index in 5..6) {
                arrayLeftSeats.add(seat)
            }
            if (seat.index in 3..4 || seat.index in 7..8) {
                arrayRightSeats.add(seat)
            }
        }
        arrayLeftSeats.addAll(arrayRightSeats)
        return arrayLeftSeats
    }

    fun onConfirm() {
        val mySeat = LantaRenManager.getInstance().mySeat
        // A seat index of exactly 10000 blocks choosing and shows a hint instead.
        if (mySeat != null && mySeat.index == 10000) {
            UiUtils.showToast(this, UiUtils.getString(R.string.txt_choose_heart_hint))
            return
        }
        if (selectedSeatIndex <= 0) {
            UiUtils.showToast(this, UiUtils.getString(R.string.toast_choose_heart_ta))
            return
        }
        showConfirmDialog()
    }

    fun showConfirmDialog() {
        activity?.supportFragmentManager?.let {
            val dialog = CommBlindConfirmDialog()
            dialog.arguments = Bundle(
                bundleOf(
                    "TYPE_DIALOG" to "TYPE_CHOOSE_HE",
                    "BUNDLE_CHOOSE_SEAT_INDEX" to selectedSeatIndex
                )
            )
            dialog.show(it, CommBlindConfirmDialog::class.java.name)
        }
    }
}
