/*
 * Lays out the vertical seat row of a chorus room and keeps its headcount label up to date.
 * bindSeats reuses one view holder per seat index, stored in the SparseArray the caller passes in
 * and owns. It first creates holders for any indices that are missing, then empties the container,
 * re-adds the holders in list order, binds each through SeatBinder and ChorusPlayerHelper, and
 * finally refreshes the count from LantaRenManager's seat user list.
 */
package cn.lannenia.peanut.module.lantaren.chorus.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import binder.SeatBinder
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.chorus.ui.seat.func.ChorusVerticalSeatViewHolder
import databinding.ChorusSeatItemBinding
import databinding.ChorusVerticalSeatBinding
import helper.ChorusPlayerHelper
import listener.SeatListener
import seatfunc.VerticalSeatFunc

class ChorusVerticalSeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ChorusVerticalSeatBinding = ChorusVerticalSeatBinding.inflate(
        LayoutInflater.from(context), this, true
    )


    /**
     * 更新座位人数显示
     * 从 LantaRenManager 获取当前人数
     */
    fun updateSeatCount() {
        val tvNumber = binding.tvNumber
        // 计算人数
        val people = LantaRenManager.getInstance().getSeatUserList()
        // A null user list counts as 0. isInvisible hides the label but keeps its space, so with 3
        // users the label shows the formatted string and with 0 it is hidden.
        val count = people?.size ?: 0
        tvNumber.isInvisible = (count <= 0)
        if (count <= 0) return
        tvNumber.text = tvNumber.context.getString(R.string.txt_number_people, count)
    }


    /**
     * 绑定座位数据
     */
    fun bindSeats(
        seatList: List<LantaRenSeat?>?,
        mSeatListener: SeatListener?,
        seatViewHolders: SparseArray<ChorusVerticalSeatViewHolder>
    ) {
        val container = binding.chorusVerticalSeatLl
        seatList?.forEach {
            // 使用安全调用，避免空指针异常
            val seat = it ?: LantaRenSeat(0)
            if (seatViewHolders.indexOfKey(seat.index) < 0) {
                // 初始化座位布局
                val view = ChorusSeatItemBinding.inflate(
                    LayoutInflater.from(context), this, false
                ).root
                val func = VerticalSeatFunc()
                val holder = ChorusVerticalSeatViewHolder(view, func)
                seatViewHolders.append(seat.index, holder)
            }
        }
        // Holder views are reused across calls and a view that already has a parent cannot be
        // added again, so the container must be emptied before re-adding them.
        if (container.childCount > 0) container.removeAllViews()
        seatList?.forEachIndexed { idx, data ->
            val seat = data?.index ?: 0
            if (seatViewHolders.indexOfKey(seat) >= 0) {
                val holder = seatViewHolders[seat]
                val viewData = data ?: LantaRenSeat(0)
                container.addView(holder.itemView)
                // Holders are keyed by seat index, but binding and listeners use the list position
                // idx.
                SeatBinder.bindSeat(context, holder, viewData, idx, holder.getSeatFunc())
                ChorusPlayerHelper.bindSeatListener(
                    holder.itemView, mSeatListener, idx, seatList
                )
            }
        }
        updateSeatCount()
    }
}
