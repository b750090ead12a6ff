/*
 * Binds impression hall entries into list rows and keeps a set of selected entry ids that the host
 * can read or clear. Selection works only when alwaysShowCount is false and selection is enabled.
 * toggleSelection changes the set, redraws one row and reports a copy through onSelectionChanged.
 * clearSelection, and setSelectionEnabled when it turns selection off, empty the set, report an
 * empty set and redraw every row. convert reads the set to tint names and tick checkboxes, and
 * clears avatar loads so a reused row never shows another entry's avatar.
 */
package cn.lannenia.peanut.module.user.profile.impression.adapter

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.user.profile.impression.bean.ImpressionHallEntryBean
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.ui.binding.ImpressionHallItemBinding

class ImpressionHallAdapter(
    private val alwaysShowCount: Boolean,
    selectionEnabled: Boolean,
    private val onSelectionChanged: (Set<Long>) -> Unit
) : BaseQuickAdapter<ImpressionHallEntryBean, BaseViewHolder>(R.layout.item_impression_hall) {
    /**
     * Mutable copy of the constructor flag, changed only through setSelectionEnabled.
     */
    private var selectionEnabled = selectionEnabled

    /**
     * Insertion-ordered, so getSelectedIds returns ids in the order they were tapped, and each id
     * appears at most once.
     */
    private val selectedIds = linkedSetOf<Long>()

    fun setSelectionEnabled(enabled: Boolean) {
        if (selectionEnabled == enabled) {
            return
        }
        selectionEnabled = enabled
        // The listener is told only when there was a selection to drop.
        if (!enabled && selectedIds.isNotEmpty()) {
            selectedIds.clear()
            onSelectionChanged.invoke(emptySet())
        }
        notifyDataSetChanged()
    }

    fun toggleSelection(position: Int) {
        // These are the same conditions under which convert hides the checkbox, so a tap never
        // changes a row that has no visible check.
        if (alwaysShowCount || !selectionEnabled) {
            return
        }
        val info = getItem(position)?.displayInfo() ?: return
        // Ids of zero or below, such as the entry bean's default of 0, can never be selected.
        if (info.id <= 0L) {
            return
        }
        if (selectedIds.contains(info.id)) {
            selectedIds.remove(info.id)
        } else {
            selectedIds.add(info.id)
        }
        notifyItemChanged(position)
        // Passes a copy, so the listener cannot change the adapter's internal set.
        onSelectionChanged.invoke(selectedIds.toSet())
    }

    fun getSelectedIds(): List<Long> {
        // Snapshot of the selection; later toggles do not change the returned list.
        return selectedIds.toList()
    }

    fun clearSelection() {
        if (selectedIds.isEmpty()) {
            return
        }
        selectedIds.clear()
        // Any visible row may hold a check, so every row is redrawn.
        notifyDataSetChanged()
        onSelectionChanged.invoke(emptySet())
    }

    override fun convert(helper: BaseViewHolder, item: ImpressionHallEntryBean?) {
        val bean = item ?: return
        val binding = ImpressionHallItemBinding.bind(helper.itemView)
        // Taps on the avatar and the name go to the adapter's child click listener rather than the
        // row click.
        helper.addOnClickListener(R.id.impressionHallItemNamingAvatarIv).addOnClickListener(R.id.impressionHallItemNamingUserNameTv)
        val info = bean.displayInfo()
        val isSelected = selectedIds.contains(info.id)
        binding.nameText.text = info.name ?: ""
        // A row is highlighted if it is selected or has marks. For example, markNum 0 and selected
        // gives the highlight colour, while markNum 0 and not selected gives white.
        binding.nameText.setTextColor(
            ContextCompat.getColor(
                mContext,
                if (isSelected || bean.markNum > 0) R.color.color_ffeca6 else R.color.white
            )
        )
        binding.metaText.text = mContext.getString(R.string.impression_hall_light_count, bean.markNum)
        binding.countText.let { countText ->
            val shouldShowCount = bean.markNum > 0 && (alwaysShowCount || !selectionEnabled)
            countText.isVisible = shouldShowCount
            countText.text = bean.markNum.toString()
        }
        // A naming user with a blank nickname is treated as absent, so the empty text is shown
        // instead.
        val namingUser = bean.namingUser?.takeIf { !it.nickName.isNullOrBlank() }
        binding.namingContentLayout.isVisible = namingUser != null
        binding.namingEmptyText.isVisible = namingUser == null
        if (namingUser == null) {
            // Stops a load started by an earlier binding of this recycled view from landing in a
            // row with no naming user.
            ImageLoader.getInstance().clear(mContext, binding.namingAvatarImage)
        } else {
            binding.namingUserNameText.text = namingUser.nickName.orEmpty()
            binding.namingAvatarImage.apply {
                isVisible = true
                ImageLoader.getInstance().clear(mContext, this)
                // The default avatar stays in place when the avatar string is null or blank.
                setImageResource(R.drawable.icon_avatar_default)
                namingUser.avatar?.takeIf { !it.isBlank() }?.let {
                    ImageLoader.getInstance().loadImage(mContext, this, UiUtils.toImageUrl(it), UiUtils.getImageOptions())
                }
            }
        }
        binding.checkBox.let { checkBox ->
            val shouldShowCheck = !alwaysShowCount && selectionEnabled
            checkBox.isVisible = shouldShowCheck
            checkBox.isChecked = isSelected
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        // Cancels any avatar load still pending for the row before it goes back to the pool.
        ImageLoader.getInstance().clear(mContext, ImpressionHallItemBinding.bind(holder.itemView).namingAvatarImage)
        super.onViewRecycled(holder)
    }
}
