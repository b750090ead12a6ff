/*
 * Holds one seat binding and uses its root as the item view.
 */
package ui.stutter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LantaRenStutterSeatBinding

class SeatViewHolder(val binding: LantaRenStutterSeatBinding) :
    RecyclerView.ViewHolder(binding.root)
