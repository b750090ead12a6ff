/*
 * Shows the seats of a StutterSelection snapshot and marks those whose seat index is in the
 * selection set. setState compares the new state with the old one. If the seat list changed, it
 * redraws everything. If only the selection changed, it notifies just the rows whose membership
 * flipped, using a payload that the payload bind handles by toggling isSelected without reloading
 * avatars. Clicks report the seat index to onSelect, and the shown selection changes only through
 * setState.
 */
package ui.stutter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.room.seat.StutterSeat
import app.room.seat.StutterSelection
import app.ui.binding.LantaRenStutterSeatBinding
import cn.lannenia.common.view.AvatarView
import cn.lannenia.sweet.R

class StutterSeatAdapter(private val onSelect: (Int) -> Unit) :
    RecyclerView.Adapter<SeatViewHolder>() {
    private var state: StutterSelection? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeatViewHolder {
        val binding = LantaRenStutterSeatBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return SeatViewHolder(binding)
    }

    /**
     * Zero rows until the first setState.
     */
    override fun getItemCount(): Int = state?.snapshot?.seats?.size ?: 0

    override fun onBindViewHolder(holder: SeatViewHolder, position: Int) {
        val state = state ?: return
        val seat = state.snapshot.seats[position]
        val binding = holder.binding

        // Selection is matched by seat index, not adapter position.
        binding.root.isSelected = state.seats.contains(seat.index)
        // Index 0 shows the host label. Any other index is formatted into the seat-number string,
        // so index 3 passes 3.
        binding.lantaRenStutterSeatNumber.text =
            if (seat.index == 0) binding.root.context.getString(R.string.voice_room_stutter_host)
            else binding.root.context.getString(R.string.voice_room_stutter_seat_number, seat.index)
        binding.lantaRenStutterNickname.text = seat.nickname
        binding.lantaRenStutterAvatar.let { avatarView ->
            avatarView.release()
            avatarView.setAvatarLayers(seat.avatar, placeholder = cn.dorlalin.rtc.R.drawable.space_room_avatar)
        }
        binding.root.setOnClickListener { onSeatClick(seat, it) }
    }

    override fun onBindViewHolder(
        holder: SeatViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // RecyclerView may merge several payloads into this list. Any payload other than the
        // selection marker forces a full bind, and an empty list also gets a full bind.
        if (payloads.isNotEmpty()) {
            if (payloads.any { it != SELECTION_PAYLOAD }) {
                onBindViewHolder(holder, position)
                return
            }
            val state = state ?: return
            holder.binding.root.isSelected =
                state.seats.contains(state.snapshot.seats[position].index)
            return
        }
        onBindViewHolder(holder, position)
    }

    /**
     * Clears the avatar and the listener so a recycled holder holds no stale seat.
     */
    override fun onViewRecycled(holder: SeatViewHolder) {
        holder.binding.lantaRenStutterAvatar.release()
        holder.binding.root.setOnClickListener(null)
        super.onViewRecycled(holder)
    }

    private fun onSeatClick(seat: StutterSeat, view: View) {
        onSelect(seat.index)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setState(state: StutterSelection) {
        val oldState = this.state
        this.state = state
        // The first state, or a seat list that is not equal to the old one, triggers a full
        // redraw.
        if (oldState == null || oldState.snapshot.seats != state.snapshot.seats) {
            notifyDataSetChanged()
            return
        }
        // If the selection set is unchanged, no rows need updating.
        if (oldState.seats == state.seats) return
        state.snapshot.seats.forEachIndexed { index, seat ->
            if (oldState.seats.contains(seat.index) != state.seats.contains(seat.index)) {
                notifyItemChanged(index, SELECTION_PAYLOAD)
            }
        }
    }

    companion object {
        private const val SELECTION_PAYLOAD = "selection"
    }
}
