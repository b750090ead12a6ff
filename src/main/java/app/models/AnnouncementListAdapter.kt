/*
 * A ListAdapter that diffs announcements by announcementId and binds each one to an inflated
 * history-item binding. Callers feed it with submitList. The two callbacks receive the bound item
 * when the row or its more button is tapped.
 */
package app.models

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AnnouncementHistoryItemBinding
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.module.announcement.bean.Announcement
import cn.ralvitor.image.ImageLoader

/**
 * 历史公告列表：点击条目查看详情，点击“更多”打开操作弹窗。
 */
class AnnouncementListAdapter(
    private val onDetailClick: (Announcement) -> Unit,
    private val onMoreClick: (Announcement) -> Unit
) : ListAdapter<Announcement, AnnouncementListAdapter.ItemHolder>(DIFF) {

    class ItemHolder(val binding: AnnouncementHistoryItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        return ItemHolder(AnnouncementHistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding
        binding.titleText.text = item.title
        binding.contentText.text = item.content
        // 审核未通过优先于使用中
        val status = when {
            // The status holds a string resource id, and 0 means none. For example, rejected 0
            // with using 1 shows the using label, and both 0 hides the view.
            item.rejected == 1 -> R.string.announcement_status_rejected
            item.using == 1 -> R.string.announcement_status_using
            else -> 0
        }
        // Visibility is set on every bind, not only when the label is shown. Holders are reused,
        // so a row without a status would otherwise keep the previous row's label.
        binding.statusText.visibility = if (status == 0) View.GONE else View.VISIBLE
        if (status != 0) binding.statusText.setText(status)
        val imageUrl = item.image?.url
        // The same reuse rule applies to the image: a null, empty or blank url hides the view and
        // skips loading.
        binding.imageView.visibility = if (imageUrl.isNullOrBlank()) View.GONE else View.VISIBLE
        if (!imageUrl.isNullOrBlank()) {
            ImageLoader.getInstance().loadImage(binding.imageView.context, binding.imageView, imageUrl)
        }
        // The listeners capture this item and are set again on each bind, so a recycled holder
        // reports the item it now shows.
        binding.root.setOnClickListener { onDetailClick(item) }
        binding.moreButton.setOnClickListener { onMoreClick(item) }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Announcement>() {
            // Matching on id lets an edited announcement be rebound in place instead of removed
            // and inserted.
            override fun areItemsTheSame(oldItem: Announcement, newItem: Announcement): Boolean =
                oldItem.announcementId == newItem.announcementId

            override fun areContentsTheSame(oldItem: Announcement, newItem: Announcement): Boolean =
                oldItem == newItem
        }
    }
}
