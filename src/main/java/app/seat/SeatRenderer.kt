/*
 * Contract that seat item providers implement so shared seat-binding code can ask about layout and
 * heart support and delegate provider-specific drawing. Only bindSeat must be implemented;
 * bindSeatDecor and bindSeatFull default to doing nothing, so implementors override them only
 * where they draw extra parts.
 */
package app.seat

import android.content.Context
import cn.lannenia.im.lantaren.model.LantaRenSeat
import com.chad.library.adapter.base.BaseViewHolder

interface SeatRenderer {
    fun isFullLayout(): Boolean
    fun isHeartEnabled(): Boolean

    /**
     * Marks a sing-seat renderer whose seats show no heart.
     */
    interface HeartDisabled
    /**
     * Called with the adapter position so implementors can vary drawing by slot, as
     * FiveModeSeatProvider does.
     */
    fun bindSeat(
        context: Context,
        viewHolder: BaseViewHolder,
        seat: LantaRenSeat,
        position: Int
    )

    fun bindSeatDecor(
        context: Context,
        helper: BaseViewHolder,
        seat: LantaRenSeat
    ) {
    }

    fun bindSeatFull(
        context: Context,
        viewHolder: BaseViewHolder,
        seat: LantaRenSeat,
        position: Int,
        isAunt: Boolean,
    ) {
    }
}
