/*
 * Shows a fixed list of users in a RecyclerView, where each row's seat image and avatar border
 * reflect a state code worked out per position. The adapter keeps a set of selected positions and
 * at most one highlighted position. setSelectedPositions, selectUser and clearSelection change
 * that state, then call notifyItemChanged for each position whose state may have changed, so
 * onBindViewHolder re-reads getItemState for just those rows. Once a position is highlighted,
 * selection sets are ignored until clearSelection resets both.
 */
package adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.ralvitor.image.ImageLoader
import app.ui.binding.AuditionGuideUserItemBinding
import cn.lannenia.peanut.module.lantaren.guide.audition.model.AuditionGuideUser
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R

class AuditionGuideUserAdapter(val users: List<AuditionGuideUser>) :
    RecyclerView.Adapter<AuditionGuideUserAdapter.ItemViewHolder>() {

    companion object {
        /**
         * Maps a state code from getItemState to a seat drawable. Codes 1 and 2 each get their own
         * drawable, and any other value, including 0, falls back to the default one.
         */
        @DrawableRes
        fun getDrawableForState(state: Int): Int {
            return when (state) {
                1 -> R.drawable.audition_guide_user_item_highlighted
                2 -> R.drawable.audition_guide_user_item_selected
                else -> R.drawable.audition_guide_user_item_default
            }
        }
    }

    /**
     * Replaced as a whole and never mutated, so the old set can be compared with the new one and
     * unioned with it.
     */
    private var selectedPositions: Set<Int> = emptySet()
    private var highlightedPosition: Int? = null

    fun setSelectedPositions(positions: Set<Int>) {
        // While a user is highlighted, selection sets are dropped entirely, so this path never
        // brings back a selected set alongside the highlight.
        if (highlightedPosition != null) return
        if (positions == selectedPositions) return
        // Rows leaving the set and rows entering it both need a rebind. For example, going from
        // {1,2} to {2,3} refreshes 1, 2 and 3.
        val affected = selectedPositions union positions
        selectedPositions = positions
        for (position in affected) {
            notifyItemChanged(position)
        }
    }

    fun selectUser(position: Int): AuditionGuideUser? {
        // An out-of-range position leaves all state untouched and returns null.
        if (position !in users.indices) return null

        // Covers old selected rows, the previous highlight and the new one. Building a set means
        // picking the same position again notifies it only once.
        val affected = selectedPositions + listOfNotNull(highlightedPosition, position)
        selectedPositions = emptySet()
        highlightedPosition = position
        for (affectedPosition in affected) {
            notifyItemChanged(affectedPosition)
        }
        return users[position]
    }

    fun clearSelection() {
        val affected = selectedPositions + listOfNotNull(highlightedPosition)
        selectedPositions = emptySet()
        highlightedPosition = null
        for (position in affected) {
            notifyItemChanged(position)
        }
    }

    // 2 for the highlighted position, 1 for a position in the selected set, 0 otherwise.
    private fun getItemState(position: Int): Int {
        return when {
            highlightedPosition == position -> 2
            position in selectedPositions -> 1
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = AuditionGuideUserItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // State is computed at bind time from the adapter fields, which is why the mutators only
        // have to notify positions.
        holder.bind(users[position], getItemState(position))
    }

    override fun getItemCount(): Int = users.size

    class ItemViewHolder(val binding: AuditionGuideUserItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(user: AuditionGuideUser, state: Int) {
            binding.apply {
                ImageLoader.getInstance().loadInto(
                    avatarImage.context,
                    avatarImage,
                    UiUtils.resizeImageUrl(user.avatar.orEmpty(), 44),
                    UiUtils.avatarPlaceholder(),
                )
                ImageLoader.getInstance().loadInto(
                    backgroundImage.context,
                    backgroundImage,
                    user.micIcon.orEmpty(),
                    UiUtils.defaultImageOptions(),
                )
                userNameText.text = user.nickname.orEmpty()
                seatImage.setImageResource(getDrawableForState(state))
                updateBorder(state)
            }
        }

        private fun updateBorder(state: Int) {
            // Only state 2 gets the thicker border and the yellow colour. States 0 and 1 share the
            // thin white border.
            val selected = state == 2
            val context = binding.root.context
            binding.avatarImage.setBorderWidth(
                binding.root.resources.getDimensionPixelSize(
                    if (selected) cn.lannenia.im.R.dimen.dimen_2_dp else cn.lannenia.im.R.dimen.dimen_1_dp,
                ),
            )
            binding.avatarImage.setBorderColor(
                ContextCompat.getColor(
                    context,
                    if (selected) R.color.color_fff270 else cn.dorlalin.rtc.R.color.white,
                ),
            )
        }
    }
}
