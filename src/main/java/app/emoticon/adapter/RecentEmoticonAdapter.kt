/*
 * Shows recently used emoticons as a row of images and reports the tapped entry through
 * onSelected. The adapter keeps its own copy of the list, which setItems replaces as a whole
 * before redrawing everything. Each bind sets the margin, image and click listener, and each
 * recycle tears the image and listener down again.
 */
package app.emoticon.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RecentEmoticonViewPanelItemBinding
import cn.dorlalin.rtc.R
import cn.lannenia.peanut.bean.func.RecentEmoticonInfo

class RecentEmoticonAdapter(
    items: List<RecentEmoticonInfo>,
    private val onSelected: (RecentEmoticonInfo) -> Unit
) : RecyclerView.Adapter<RecentEmoticonAdapter.RecentEmoticonViewHolder>() {

    /**
     * Copied so later changes to the caller's list cannot alter rows without a notify call.
     */
    private var items: List<RecentEmoticonInfo> = items.toList()

    fun setItems(items: List<RecentEmoticonInfo>) {
        this.items = items.toList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentEmoticonViewHolder {
        return RecentEmoticonViewHolder(
            RecentEmoticonViewPanelItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecentEmoticonViewHolder, position: Int) {
        val item = items[position]
        holder.binding.rootImage.apply {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            // Every row but the last gets a 10 dp end margin, so space sits only between images;
            // it is set on each bind because a reused view may carry the margin of its old
            // position.
            params.marginEnd = if (position == items.lastIndex) 0 else resources.getDimensionPixelSize(R.dimen.dimen_10_dp)
            layoutParams = params
            loadImage(item.iconUrl)
            setOnClickListener { handleSelect(item, it) }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onViewRecycled(holder: RecentEmoticonViewHolder) {
        holder.binding.rootImage.apply {
            release()
            loadImage(null)
            setOnClickListener(null)
        }
        super.onViewRecycled(holder)
    }

    private fun handleSelect(item: RecentEmoticonInfo, view: View) {
        onSelected(item)
    }

    class RecentEmoticonViewHolder(
        val binding: RecentEmoticonViewPanelItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
    }
}
