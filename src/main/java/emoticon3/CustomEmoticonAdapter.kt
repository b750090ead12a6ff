/*
 * Shows a grid of custom emoticons whose first cell is always an add button, routing taps to three
 * caller-supplied callbacks. setItems replaces the whole list and redraws every cell. Adapter
 * position 0 maps to the add cell and position n maps to item n - 1, so one view holder type
 * serves both kinds of cell by toggling which image view is visible. Recycled cells have their
 * image reset so stale pictures do not reappear.
 */
package emoticon3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import chat.binding.CustomEmoticonItemBinding

class CustomEmoticonAdapter(
    private val onAdd: () -> Unit,
    private val onSelect: (CustomEmoticonUiItem) -> Unit,
    private val onPreview: (View, CustomEmoticonUiItem) -> Unit,
    private val foregroundEnabled: Boolean = true
) : RecyclerView.Adapter<CustomEmoticonAdapter.EmoticonViewHolder>() {

    private var items: List<CustomEmoticonUiItem> = emptyList()

    fun setItems(newItems: List<CustomEmoticonUiItem>) {
        // Copies the list so later changes to the caller's list do not alter what the adapter
        // shows until setItems is called again.
        items = newItems.toMutableList()
        notifyDataSetChanged()
    }

    // The first cell is the add button, the emoticons follow it.
    override fun getItemCount(): Int = items.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmoticonViewHolder {
        val binding = CustomEmoticonItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Drops the foreground on both image views of each new cell when the adapter is built with
        // foregroundEnabled false.
        if (!foregroundEnabled) {
            binding.imageIv.foreground = null
            binding.addIv.foreground = null
        }
        return EmoticonViewHolder(binding)
    }

    override fun onBindViewHolder(holder: EmoticonViewHolder, position: Int) {
        // Shifts by one for the add cell: position 0 gives index -1 and a null item, which is the
        // add button; position 3 gives items[2].
        val item = items.getOrNull(position - 1)
        holder.binding.apply {
            addIv.isVisible = item == null
            addIv.setOnClickListener {
                onAdd()
            }
            imageIv.isVisible = item != null
            imageIv.scaleType = ImageView.ScaleType.CENTER_CROP
            imageIv.load(item?.imageUrl)
            imageIv.setOnClickListener {
                item?.let { onSelect(it) }
            }
            imageIv.setOnLongClickListener {
                item?.let { onPreview(imageIv, it) }
                // Returning true consumes the long press only on an emoticon cell.
                item != null
            }
        }
    }

    override fun onViewRecycled(holder: EmoticonViewHolder) {
        holder.binding.imageIv.apply {
            // Resets the image view in the same way the preview popup does when it is dismissed.
            clear()
            load(null)
        }
        super.onViewRecycled(holder)
    }

    class EmoticonViewHolder(val binding: CustomEmoticonItemBinding) : RecyclerView.ViewHolder(binding.root)
}
