/*
 * Shows the purchase duration options as a single-choice list, and marks the selected row with its
 * own background. The selection lives only in selectedPosition. A row tap writes to it, and its
 * setter redraws the old and new rows and passes the new gear to onSelectionChange. The starting
 * position is clamped into the list range, and setting the current position or an out-of-range
 * position does nothing.
 */
package cn.lannenia.peanut.module.decoration.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.decoration.bean.DecorationPurchaseGearBean

class DecorationPurchaseGearAdapter(
    private val gears: List<DecorationPurchaseGearBean>,
    initialPosition: Int = 0,
) : RecyclerView.Adapter<DecorationPurchaseGearAdapter.GearVH>() {

    /**
     * This fires only when the selectedPosition setter accepts a new value. It does not fire for
     * the initial position.
     */
    var onSelectionChange: ((DecorationPurchaseGearBean) -> Unit)? = null

    /**
     * The initial value bypasses the setter and is clamped. With 3 gears, an initial 5 becomes 2;
     * with an empty list it becomes 0.
     */
    var selectedPosition: Int = initialPosition.coerceIn(0, maxOf(0, gears.size - 1))
        set(value) {
            if (value == field || value !in gears.indices) return
            val old = field
            field = value
            // Both rows are rebound, so the old row drops the selected background and the new row
            // gains it.
            notifyItemChanged(old)
            notifyItemChanged(field)
            onSelectionChange?.invoke(gears[field])
        }

    override fun getItemCount(): Int = gears.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GearVH {
        return GearVH(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_decoration_purchase_gear,
                parent,
                false,
            ),
        )
    }

    override fun onBindViewHolder(holder: GearVH, position: Int) {
        holder.bind(gears[position], position == selectedPosition)
    }

    inner class GearVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val tvDuration: TextView = itemView.findViewById(R.id.tv_duration)
        private val tvPrice: TextView = itemView.findViewById(R.id.tv_price)

        fun bind(item: DecorationPurchaseGearBean, selected: Boolean) {
            tvDuration.text = item.period ?: ""
            tvPrice.text = item.price.toString()
            itemView.setBackgroundResource(
                if (selected) R.drawable.bg_decoration_pay_select else R.drawable.bg_decoration_pay_nor,
            )
            itemView.setOnClickListener {
                // The position is read at tap time, because the one seen at bind can be stale
                // after list changes. NO_POSITION means the holder is not currently bound to an
                // adapter position.
                val pos = bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    selectedPosition = pos
                }
            }
        }
    }
}
