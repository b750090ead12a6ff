/*
 * Shows a two-section emoji grid in a RecyclerView: an optional "recent" section built from the
 * keys passed to updateKeys, then the full emoji set from EmoticonUtils. Each section starts with
 * a header row. Position arithmetic is shared by getItemCount, isHeaderPosition and
 * onBindViewHolder, so all three must change together. A tapped emoji key is passed to the
 * onSelect callback.
 */
package app.chat.emoji

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import chat.binding.LocalEmojiViewPanelItemBinding
import chat.binding.LocalEmojiViewPanelTitleBinding
import cn.lannenia.im.R

class LocalEmojiAdapter(
    private val onSelect: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var emojiKeys: List<String> = emptyList()

    /**
     * One leading header plus every emoji, plus the recent keys and their own header when any
     * exist. For example, 3 recent keys and 10 emojis give 1 + 10 + 3 + 1 = 15 rows.
     */
    override fun getItemCount(): Int {
        return 1 + EmoticonUtils.getEmojiCount() +
            if (emojiKeys.isEmpty()) 0 else emojiKeys.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (isHeaderPosition(position)) VIEW_TYPE_HEADER else VIEW_TYPE_EMOJI
    }

    fun isHeaderPosition(position: Int): Boolean {
        // The second header sits right after the recent keys. With 3 keys it is at position 4;
        // with no keys, position 0 is the only header.
        return position == 0 || (emojiKeys.isNotEmpty() && position == emojiKeys.size + 1)
    }

    fun updateKeys(keys: List<String>) {
        // Equal contents skip the full rebind. The list is copied so later changes to the caller's
        // list do not alter the rows.
        if (emojiKeys == keys) return
        emojiKeys = keys.toList()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            holder.binding.rootText.setText(
                if (position == 0 && emojiKeys.isNotEmpty()) {
                    R.string.local_emoji_recent
                } else {
                    R.string.local_emoji_all
                }
            )
            return
        }

        if (holder is EmojiViewHolder) {
            // Positions past the recent block map into the full set. With 3 keys, position 5 gives
            // 5 - 3 - 2 = 0, the first emoji; with no keys, position 1 gives index 0. Recent
            // positions 1..n use emojiKeys[position - 1].
            val key = if (emojiKeys.isEmpty() || position > emojiKeys.size) {
                val emojiPosition = if (emojiKeys.isEmpty()) {
                    position - 1
                } else {
                    position - emojiKeys.size - 2
                }
                EmoticonUtils.getEmojiKeyAt(emojiPosition)
            } else {
                emojiKeys[position - 1]
            }
            holder.binding.image.apply {
                // A null key clears the image and leaves a click listener that does nothing.
                setImageDrawable(key?.let { EmoticonUtils.loadEmojiDrawable(context, it) })
                contentDescription = key
                setOnClickListener { key?.let(::onEmojiClick) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_HEADER) {
            HeaderViewHolder(LocalEmojiViewPanelTitleBinding.inflate(inflater, parent, false))
        } else {
            EmojiViewHolder(LocalEmojiViewPanelItemBinding.inflate(inflater, parent, false))
        }
    }

    private fun onEmojiClick(emoji: String) {
        // Empty keys are dropped, so onSelect only receives non-empty strings.
        if (emoji.isNotEmpty()) {
            onSelect.invoke(emoji)
        }
    }

    class EmojiViewHolder(
        val binding: LocalEmojiViewPanelItemBinding
    ) : RecyclerView.ViewHolder(binding.image)

    class HeaderViewHolder(
        val binding: LocalEmojiViewPanelTitleBinding
    ) : RecyclerView.ViewHolder(binding.rootText)

    companion object {
        private const val VIEW_TYPE_HEADER = 1
        private const val VIEW_TYPE_EMOJI = 0
    }
}
