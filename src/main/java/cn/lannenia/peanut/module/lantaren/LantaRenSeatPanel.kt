/*
 * Implements SeatViewListener for the voice room, but only bindSeatViews does real work. It builds
 * a grid RecyclerView of seats, forwards seat clicks to the room's SeatActionListener, and adds
 * the list to the given container. isStageCenterVisible depends on the seat type. Every other
 * callback is empty, and the getters return null.
 */
package cn.lannenia.peanut.module.lantaren

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.im.lantaren.model.LantaRenUser
import cn.lannenia.peanut.bean.VRBaseInfo
import cn.lannenia.peanut.module.lantaren.adapter.LantaRenSeatAdapter

import lantaren.interact.SeatActionListener

/**
 * 语音房麦位面板实现，在容器中绑定普通麦位列表
 * Seat panel implementation that binds the normal seat list into a container.
 */
open class LantaRenSeatPanel(
    private val activity: LantaRenActivity,
    private val seatType: VRBaseInfo?
) : SeatViewListener {

    override fun getSeatView(seatIndex: Int): View? {
        return null
    }

    override fun onSeatActionChanged(seatIndex: Int, payload: String) {}

    override fun getSeatUser(seatIndex: Int): LantaRenUser? {
        return null
    }

    override fun updateSeatList(seatList: List<LantaRenSeat?>?) {}

    override fun onStageCenterReset() {}

    override fun onSeatDataChanged(seatData: Any?) {}

    // 五麦位房间
    override fun isStageCenterVisible(): Boolean {
        // A null seatType or any other seat_type value returns false.
        return seatType?.seat_type == "FIVE_SEAT"
    }

    override fun showStageCenterSeatEffectOnMic(seatIndex: Int, isGradient: Boolean) {}

    override fun clearStageCenterSeatEffect(isClearOnline: Boolean) {}

    override fun onSeatListRefreshed() {}

    override fun onSeatEffectEnded() {}

    override fun getSeatList(): MutableList<LantaRenSeat?>? {
        return null
    }

    override fun onSeatsCleared() {}

    fun onSeatVisibilityChanged(visible: Boolean) {}

    override fun updateSeat(
        seat: LantaRenSeat,
        isClearOnline: Boolean,
        transitionSeat: LantaRenSeat?
    ) {}

    /** 在容器中绑定普通麦位 RecyclerView / Bind the normal seat RecyclerView in the given container */
    override fun bindSeatViews(
        parent: ViewGroup,
        seatList: List<LantaRenSeat?>?,
        seatAction: SeatActionListener
    ) {
        val recyclerView = RecyclerView(activity).apply {
            overScrollMode = View.OVER_SCROLL_NEVER
        }
        // Four columns together with SeatSpanSizeLookup mean that 5 seats lay out as 1 seat on the
        // first row and 4 on the second.
        val layoutManager = GridLayoutManager(activity, 4).apply {
            spanSizeLookup = SeatSpanSizeLookup()
        }

        recyclerView.layoutManager = layoutManager
        val seatAdapter = LantaRenSeatAdapter()
        // A null list leaves the adapter empty.
        seatList?.let { seatAdapter.setNewData(it) }
        seatAdapter.bindToRecyclerView(recyclerView)
        // 点麦位交给房间
        seatAdapter.setOnItemChildClickListener { _, _, position ->
            seatAdapter.getItem(position)?.let { seatAction.onSeatClick(it, position) }
        }

        recyclerView.adapter = seatAdapter

        // The grid fills the container's width and wraps its content height.
        parent.addView(
            recyclerView,
            ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }

    /** 首项占满一整行，其余各占一列 / The first item spans the full row, the others take one column each */
    class SeatSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // A span of 4 equals the grid's column count, so item 0 takes a whole row.
            return if (position == 0) 4 else 1
        }
    }
}
