/*
 * Shows a list of avatar tags and, in edit mode, a trailing "add" cell while the list has room
 * under maxCount. Rows map straight onto the tags list, with the add cell at index tags.size, so
 * getItemCount and getItemViewType both depend on shouldShowAddItem. Each change compares whether
 * the add cell existed before and after, then picks the matching RecyclerView notify call. Voice
 * tags show a play icon and a Lottie progress view that follow AnalyticsTracker's current
 * playback, and all clicks are forwarded to listeners set from outside.
 */
package welratro

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import gv0.AnalyticsTracker
import avatartag.AvatarTag
import app.view.click.postExpandTouchArea
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

class WelraTroTagAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_TAG = 0
        private const val TYPE_ADD = 1
    }

    private val tags = mutableListOf<AvatarTag>()
    /**
     * The cap defaults to six; setTags raises it to seven when the first tag has a local file
     * path.
     */
    private var maxCount: Int = 6
    private var editable: Boolean = false
    private var onItemClickListener: ((AvatarTag, Int) -> Unit)? = null
    private var onDeleteClickListener: ((AvatarTag, Int) -> Unit)? = null
    private var onPlayClickListener: ((AvatarTag, Int) -> Unit)? = null
    private var onAddClickListener: (() -> Unit)? = null

    fun setTags(newTags: List<AvatarTag>) {
        tags.clear()
        tags.addAll(newTags)
        if (UiUtils.isNotEmpty(tags)) {
            // Only the first tag is checked: a list starting with a tag that has a local path
            // gives 7, any other first tag gives 6, and a list reported empty leaves the cap
            // unchanged.
            maxCount = if (UiUtils.hasText(newTags[0].localFilePath)) 7 else 6
        }
        notifyDataSetChanged()
    }

    fun addTag(tag: AvatarTag) {
        // A tag added past maxCount is dropped without any notification.
        if (tags.size < maxCount) {
            val hadAddItem = shouldShowAddItem()
            tags.add(tag)
            // When this tag fills the last free slot, the new tag takes over the add cell's row.
            // For example, with maxCount 6 in edit mode and 5 tags, there are 6 rows before (5
            // tags plus add) and 6 tags after, so that row is changed rather than inserted.
            if (hadAddItem && !shouldShowAddItem()) {
                notifyItemChanged(tags.size - 1)
            } else {
                // Otherwise the row count grows by one at the new tag's index, and any add cell
                // moves down behind it.
                notifyItemInserted(tags.size - 1)
            }
        }
    }

    /**
     * Returns a copy, so callers can't change the list behind the adapter's notify calls.
     */
    fun getTags(): List<AvatarTag> = tags.toList()

    fun removeTag(position: Int) {
        if (position in tags.indices) {
            val hadAddItem = shouldShowAddItem()
            tags.removeAt(position)
            notifyItemRemoved(position)
            // Removing a tag from a full list frees a slot, so in edit mode the add cell reappears
            // at the new end and is reported as an insertion.
            if (!hadAddItem && shouldShowAddItem()) {
                notifyItemInserted(tags.size)
            }
            // The rows that moved up are rebound because each row's click lambdas hold the
            // position from bind time. For example, removing index 1 from 4 tags refreshes
            // positions 1 and 2.
            notifyItemRangeChanged(position, tags.size - position)
        }
    }

    fun updateItem(position: Int, needUpdatePlayProgress: Boolean) {
        if (position in tags.indices) {
            // The rebind reruns bind, which reads AnalyticsTracker's playback state again to
            // switch the icon and the progress animation.
            notifyItemChanged(position)
        }
    }

    fun setEditable(editable: Boolean) {
        // Edit mode changes both the add cell and the delete icons across every row, so the whole
        // list is refreshed.
        this.editable = editable
        notifyDataSetChanged()
    }

    fun setMaxCount(count: Int) {
        // A cap set here is overwritten by the next setTags call whenever that list is non-empty.
        this.maxCount = count
        notifyDataSetChanged()
    }

    fun setOnAddClickListener(listener: () -> Unit) {
        this.onAddClickListener = listener
    }

    fun setOnItemClickListener(listener: (AvatarTag, Int) -> Unit) {
        this.onItemClickListener = listener
    }

    fun setOnDeleteClickListener(listener: (AvatarTag, Int) -> Unit) {
        this.onDeleteClickListener = listener
    }

    fun setOnPlayClickListener(listener: (AvatarTag, Int) -> Unit) {
        this.onPlayClickListener = listener
    }

    private fun shouldShowAddItem(): Boolean {
        // The add cell appears only in edit mode and only while fewer than maxCount tags are held.
        return editable && tags.size < maxCount
    }

    override fun getItemCount(): Int {
        val extraCount = if (shouldShowAddItem()) 1 else 0
        return tags.size + extraCount
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == tags.size && shouldShowAddItem()) {
            TYPE_ADD
        } else {
            TYPE_TAG
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_ADD -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_ai_avatar_tag_add, parent, false)
                AddTagViewHolder(view)
            }

            TYPE_TAG -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_ai_avatar_tag, parent, false)
                TagViewHolder(view)
            }

            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TagViewHolder -> {
                // The position indexes tags directly because the add cell, when present, is always
                // the last row.
                val tag = tags[position]
                holder.bind(tag, position, editable)
            }

            is AddTagViewHolder -> {
                holder.bindClick()
            }
        }
    }

    inner class AddTagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindClick() {
            // The listener is read at click time, so a listener set after binding still applies.
            itemView.setOnClickListener { onAddClick(it) }
        }

        private fun onAddClick(view: View) {
            onAddClickListener?.invoke()
        }
    }

    inner class TagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tagText: TextView = itemView.findViewById(R.id.tv_tag_text)
        /**
         * The play, delete and progress views are nullable, so a layout without them skips those
         * parts.
         */
        private val playIcon: ImageView? = itemView.findViewById(R.id.iv_play)
        private val deleteIcon: ImageView? = itemView.findViewById(R.id.iv_delete)
        private val progressView: LottieAnimationView? =
            itemView.findViewById(R.id.lottie_play_progress)

        fun bind(tag: AvatarTag, position: Int, isEditable: Boolean) {
            // isVoice sets the row's mode: a voice tag hides its text and shows the progress view
            // and play icon, and any other tag shows its text.
            val isPlaying = tag.isVoice()
            if (isPlaying) {
                tagText.visibility = View.GONE
                progressView?.visibility = View.VISIBLE
            } else {
                tagText.text = tag.text
                tagText.visibility = View.VISIBLE
                progressView?.visibility = View.GONE
            }

            if (isPlaying) {
                this.playIcon?.visibility = View.VISIBLE
                val localFilePath = tag.localFilePath
                // The row counts as playing only when the tracker's current audio path equals this
                // tag's path and the tracker reports playing; TextUtils.equals also treats two
                // nulls as equal.
                val isSameFile =
                    TextUtils.equals(localFilePath, AnalyticsTracker.localPlayAudioFilePath)
                val isPlayingLocal = isSameFile && AnalyticsTracker.isPlaying()
                updatePlayIcon(tag, isPlayingLocal)
                this.playIcon?.setOnClickListener { onPlayIconClick(tag, position, it) }
                progressView?.setOnClickListener { onProgressClick(tag, position, it) }
            } else {
                // Listeners are cleared on non-voice rows so a recycled holder doesn't keep an
                // earlier voice tag's handlers.
                this.playIcon?.setOnClickListener(null)
                this.playIcon?.visibility = View.GONE
                progressView?.setOnClickListener(null)
            }

            // Voice tags never show the delete icon, even in edit mode.
            if (isEditable && !isPlaying) {
                deleteIcon?.visibility = View.VISIBLE
                this.deleteIcon?.postExpandTouchArea(10)
                this.deleteIcon?.setOnClickListener {
                    onDeleteIconClick(tag, position, it)
                }
            } else {
                this.deleteIcon?.visibility = View.GONE
            }

            // These lambdas capture the position at bind time, which is why removeTag rebinds the
            // rows after a removed one.
            itemView.setOnClickListener {
                onItemViewClick(tag, position, it)
            }
        }

        private fun onItemViewClick(tag: AvatarTag, position: Int, view: View) {
            onItemClickListener?.invoke(tag, position)
        }

        private fun onDeleteIconClick(tag: AvatarTag, position: Int, view: View) {
            onDeleteClickListener?.invoke(tag, position)
        }

        private fun onPlayIconClick(tag: AvatarTag, position: Int, view: View) {
            onPlayClickListener?.invoke(tag, position)
        }

        private fun onProgressClick(tag: AvatarTag, position: Int, view: View) {
            // The progress view and the play icon both go to the same play listener.
            onPlayClickListener?.invoke(tag, position)
        }

        private fun updatePlayIcon(tag: AvatarTag, isPlaying: Boolean) {
            if (isPlaying) {
                this.playIcon?.setImageResource(R.drawable.ic_ai_avatar_tag_voice_stop_play)
                // Animation changes are posted to the view's queue, so they run on the UI thread
                // after the current bind instead of inside it.
                this.progressView?.post {
                    startProgressAnimation()
                }
            } else {
                this.playIcon?.setImageResource(R.drawable.ic_ai_avatar_tag_video)
                this.progressView?.post {
                    stopProgressAnimation()
                }
            }
        }

        private fun startProgressAnimation() {
            // The animation loops from the start without end until stopProgressAnimation cancels
            // it.
            progressView?.setRepeatCount(LottieDrawable.INFINITE)
            progressView?.setRepeatMode(LottieDrawable.RESTART)
            progressView?.playAnimation()
        }

        private fun stopProgressAnimation() {
            progressView?.cancelAnimation()
            // After cancelling, the animation is left at its midpoint (progress 0.5) rather than
            // rewound to the first frame.
            progressView?.setProgress(0.5f)
        }
    }
}
