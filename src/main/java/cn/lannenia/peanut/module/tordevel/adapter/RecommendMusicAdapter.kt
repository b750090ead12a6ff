/*
 * Shows a list of recommended music items and tracks two separate highlights: the selected row,
 * and the playing row with a flag for whether playback is active. convert does a full bind of the
 * cover, title, duration and divider. The public setters change the positions, copy the selection
 * into each item's localSelected flag, and call notifyPositionsChanged with payloadState. That
 * payload makes convertPayloads rerun only updateItemState on the affected rows. Depending on the
 * setter, an out-of-range position is either stored as -1 or ignored.
 */
package cn.lannenia.peanut.module.tordevel.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.tordevel.bean.RecommendMusicItemBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import app.datetime.DateUtils

class RecommendMusicAdapter(
    data: MutableList<RecommendMusicItemBean>
) : BaseQuickAdapter<RecommendMusicItemBean, BaseViewHolder>(R.layout.item_recommend_music, data) {

    companion object {
        /**
         * Sent with notifyItemChanged so that a state change refreshes only the colour, icon and
         * check views, without reloading the cover or resetting the text.
         */
        const val payloadState = "payload_state"
    }

    /**
     * Index of the highlighted row, or -1 for none; updateLocalSelection keeps each item's
     * localSelected in step with it.
     */
    private var selectedPosition = -1
    private var playingPosition = -1
    /**
     * Tells paused from playing at playingPosition; the pause icon needs both this flag and a
     * matching row.
     */
    private var playing = false

    override fun convert(helper: BaseViewHolder, item: RecommendMusicItemBean?) {
        val bean = item ?: return
        // Taps on the cover and the play-state button are reported through the adapter's child
        // click listener, not the row click.
        helper.addOnClickListener(R.id.ivMusicCover)
        helper.addOnClickListener(R.id.ivMusicPlayState)

        val coverView = helper.getView<RoundedImageView>(R.id.ivMusicCover)
        val dividerView = helper.getView<View>(R.id.viewDivider)
        ImageLoader.getInstance().displayImage(mContext, coverView, bean.coverUrl)

        helper.setText(R.id.tvMusicTitle, formatTitle(bean))
        // Multiplying by 1000L makes the product a Long, so a large duration cannot overflow Int;
        // 185 is passed as 185000.
        helper.setText(R.id.tvMusicDuration, DateUtils.formatDuration(bean.duration * 1000L, false))
        updateItemState(helper)
        // Only the row at data.lastIndex hides its divider; with three items, row 2 hides it and
        // rows 0 and 1 show it.
        dividerView.visibility = if (helper.adapterPosition == data.lastIndex) View.GONE else View.VISIBLE
    }

    override fun convertPayloads(helper: BaseViewHolder, item: RecommendMusicItemBean?, payloads: MutableList<Any>) {
        // Each payload equal to payloadState triggers a refresh, and any other payload is ignored.
        // Payloads merged from several notifications can repeat the same refresh.
        super.convertPayloads(helper, item, payloads)
        if (item == null) return
        payloads.forEach { payload ->
            if (payload == payloadState) {
                updateItemState(helper)
            }
        }
    }

    /**
     * Reads state from the adapter fields, not from the item, so full binds and payload binds give
     * the same result. A selected row gets the accent title colour, the check mark and a visible
     * play button. The button shows pause only when the row is also playingPosition and playing is
     * true, so a playing row that is not selected hides its button.
     */
    private fun updateItemState(helper: BaseViewHolder) {
        val titleView = helper.getView<TextView>(R.id.tvMusicTitle)
        val playStateView = helper.getView<ImageView>(R.id.ivMusicPlayState)
        val selectedView = helper.getView<ImageView>(R.id.ivMusicSelected)
        val isSelected = helper.adapterPosition == selectedPosition
        val isPlaying = helper.adapterPosition == playingPosition
        titleView.setTextColor(ContextCompat.getColor(mContext, if (isSelected) R.color.color_12D6EC else R.color.color_393939))
        playStateView.visibility = if (isSelected) View.VISIBLE else View.GONE
        playStateView.setImageResource(if (isPlaying && playing) R.drawable.icon_music_pause else R.drawable.icon_music_play)
        selectedView.visibility = if (isSelected) View.VISIBLE else View.GONE
    }

    private fun formatTitle(item: RecommendMusicItemBean): String {
        // Name "Rain" with artist "Lin" gives "Rain-Lin"; a null or empty artist gives "Rain"; a
        // null name with artist "Lin" gives "-Lin".
        return if (item.artist.isNullOrEmpty()) item.name.orEmpty() else "${item.name.orEmpty()}-${item.artist.orEmpty()}"
    }

    fun getSelectedPosition(): Int = selectedPosition

    /**
     * An index outside data, such as -5, clears the playing row to -1 but still stores isPlaying.
     * The old row, the new row and the selected row are all refreshed.
     */
    fun setPlayingPosition(position: Int, isPlaying: Boolean) {
        val oldPosition = playingPosition
        playingPosition = if (position in data.indices) position else -1
        playing = isPlaying
        notifyPositionsChanged(oldPosition, playingPosition, selectedPosition)
    }

    fun selectPosition(position: Int) {
        // Ignores out-of-range indexes and reselecting the current row. setSelectedPosition
        // instead maps an invalid index to -1 and always notifies.
        if (position !in data.indices || position == selectedPosition) return
        val oldPosition = selectedPosition
        selectedPosition = position
        updateLocalSelection()
        notifyPositionsChanged(oldPosition, selectedPosition, playingPosition)
    }

    fun setSelectedPosition(position: Int) {
        val oldPosition = selectedPosition
        selectedPosition = if (position in data.indices) position else -1
        updateLocalSelection()
        notifyPositionsChanged(oldPosition, selectedPosition, playingPosition)
    }

    /**
     * Clears selection and playback together. Only the two previous rows need refreshing because
     * both new values are -1.
     */
    fun clearSelection() {
        val oldSelectedPosition = selectedPosition
        val oldPlayingPosition = playingPosition
        selectedPosition = -1
        playingPosition = -1
        playing = false
        updateLocalSelection()
        notifyPositionsChanged(oldSelectedPosition, oldPlayingPosition)
    }

    fun clearSelectedPosition() {
        val oldSelectedPosition = selectedPosition
        selectedPosition = -1
        updateLocalSelection()
        notifyPositionsChanged(oldSelectedPosition, playingPosition)
    }

    /**
     * Keeps the selection but refreshes the selected row, whose play icon can change from pause
     * back to play.
     */
    fun clearPlaying() {
        val oldPlayingPosition = playingPosition
        playingPosition = -1
        playing = false
        notifyPositionsChanged(oldPlayingPosition, selectedPosition)
    }

    /**
     * Sets both highlights in one pass; with selected 2 and playing 5, selectAndPlay(3, true)
     * refreshes rows 2, 5 and 3.
     */
    fun selectAndPlay(position: Int, isPlaying: Boolean) {
        if (position !in data.indices) return
        val oldSelectedPosition = selectedPosition
        val oldPlayingPosition = playingPosition
        selectedPosition = position
        playingPosition = position
        playing = isPlaying
        updateLocalSelection()
        notifyPositionsChanged(oldSelectedPosition, oldPlayingPosition, selectedPosition)
    }

    private fun updateLocalSelection() {
        // Every item is rewritten, so each selection change walks the whole list.
        data.forEachIndexed { index, item ->
            item.localSelected = index == selectedPosition
        }
    }

    /**
     * distinct() sends one notification for a row named twice, such as when selected equals
     * playing; -1 and stale indexes are dropped.
     */
    private fun notifyPositionsChanged(vararg positions: Int) {
        positions.distinct().forEach { position ->
            if (position in data.indices) {
                notifyItemChanged(position, payloadState)
            }
        }
    }
}
