/*
 * Drives a grid for managing custom emoticons from one state snapshot: setState swaps the
 * snapshot, and the row count and every bind are read from it. Position 0 is an item row with no
 * item, shown as an add tile that calls onAdd. Positions 1 to items.size show the emoticons, which
 * report their ids through onSelect. The row after them exists only when more can load or a load
 * is running or has failed, and it is a footer that calls onMore.
 */
package app.emoticon.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CustomEmoticonManageFooterBinding
import app.ui.binding.CustomEmoticonManageItemBinding
import cn.lannenia.im.R
import cn.lannenia.peanut.module.message.singlechat.bean.CustomEmoticonItem
import state.CustomEmoticonManageState

class CustomEmoticonManageAdapter(
    private val onAdd: () -> Unit,
    private val onSelect: (Long) -> Unit,
    private val onMore: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var state: CustomEmoticonManageState = CustomEmoticonManageState()

    /**
     * Redraws the whole list only when the new state is not equal to the old one, so pushing an
     * equal state does nothing.
     */
    fun setState(newState: CustomEmoticonManageState) {
        val oldState = state
        state = newState
        if (oldState != newState) {
            notifyDataSetChanged()
        }
    }

    // Position 0 is the add entry, items follow, and a load-more footer may come last.
    override fun getItemCount(): Int {
        // The footer shows when more pages exist, or while a load runs or after it failed, but the
        // last two count only once some items are loaded. Example: 3 items with hasMore gives 5
        // rows (add tile, three items, footer), and 3 items with nothing pending gives 4.
        val showMore = state.hasMore || (state.items.isNotEmpty() && (state.isLoadingMore || state.isLoadFailed))
        return state.items.size + 1 + if (showMore) 1 else 0
    }

    override fun getItemViewType(position: Int): Int = if (isAddPosition(position)) 1 else 0

    /**
     * True only for the row just after the last item, so with 3 items it is position 4;
     * getItemViewType maps it to the footer holder.
     */
    fun isAddPosition(position: Int): Boolean = position == state.items.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 1) {
            AddViewHolder(CustomEmoticonManageFooterBinding.inflate(inflater, parent, false))
        } else {
            ItemViewHolder(CustomEmoticonManageItemBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AddViewHolder) {
            holder.binding.root.apply {
                // Footer and item rows are disabled by the same three flags while any load,
                // processing or submit is running.
                isEnabled = !(state.isLoadingMore || state.isProcessing || state.isSubmitting)
                setText(
                    when {
                        // Loading wins over a failed load, which wins over the plain load-more
                        // text.
                        state.isLoadingMore -> R.string.custom_emoticon_loading_more
                        state.isLoadFailed -> cn.lannenia.sweet.R.string.custom_emoticon_load_error
                        else -> cn.lannenia.sweet.R.string.custom_emoticon_load_more
                    }
                )
                setOnClickListener(::onMoreClicked)
            }
            return
        }
        // Item rows are shifted by one for the add tile, so position 0 yields null, which switches
        // the row to its add-tile look.
        val item = state.items.getOrNull(position - 1)
        val binding = (holder as ItemViewHolder).binding
        binding.customEmoticonManageImageIv.apply {
            visibility = if (item == null) View.GONE else View.VISIBLE
            scaleType = ImageView.ScaleType.CENTER_CROP
            loadImage(item?.iconUrl)
        }
        binding.customEmoticonManageAddIv.visibility = if (item == null) View.VISIBLE else View.GONE
        binding.customEmoticonManageCheckIv.apply {
            // Check marks appear only on real items in edit mode.
            visibility = if (item != null && state.isEditMode) View.VISIBLE else View.GONE
            setImageResource(
                if (state.selectedIds.contains(item?.id)) {
                    cn.lannenia.sweet.R.drawable.custom_emoticon_manage_ic_checked
                } else {
                    cn.lannenia.sweet.R.drawable.custom_emoticon_manage_ic_unchecked
                }
            )
        }
        binding.rootView.apply {
            isSelected = state.selectedIds.contains(item?.id)
            isEnabled = !(state.isLoadingMore || state.isProcessing || state.isSubmitting)
            setOnClickListener { onItemClicked(item, it) }
            contentDescription = context.getString(
                if (item == null) R.string.custom_emoticon_add else R.string.custom_emoticon_image
            )
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is ItemViewHolder) {
            // Only item rows hold an image, so only they release it and clear it, leaving a reused
            // row empty until it is bound again.
            holder.binding.customEmoticonManageImageIv.release()
            holder.binding.customEmoticonManageImageIv.loadImage(null)
        }
        super.onViewRecycled(holder)
    }

    private fun onMoreClicked(view: View) {
        onMore()
    }

    private fun onItemClicked(item: CustomEmoticonItem?, view: View) {
        // An item whose id is null is ignored on tap.
        if (item == null) onAdd() else item.id?.let(onSelect)
    }

    class AddViewHolder(val binding: CustomEmoticonManageFooterBinding) :
        RecyclerView.ViewHolder(binding.root)

    class ItemViewHolder(val binding: CustomEmoticonManageItemBinding) :
        RecyclerView.ViewHolder(binding.rootView)
}
