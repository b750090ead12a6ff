/*
 * Renders each background-music play-list row and keeps its now-playing look and pin-to-top button
 * in step with playback. A full bind fills in the title and uploader text and registers the row's
 * click targets. It then derives the selected state from whether BgMusicManager.currentMusicId
 * equals the item id. Partial refreshes arrive as string payloads and reapply only the selected
 * look or only the top button, reading the item's own playState instead of the manager.
 * updateSelectedState always ends by calling updateTopVisibility, so both paths leave the two
 * consistent.
 */
package cn.lannenia.peanut.module.lantaren.module.bgmusic.adapter

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.datetime.SizeFormatUtils
import app.message.BgMusicManager
import app.text.MessageFormatter
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.RoomMusic
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * 背景音乐播放列表
 */
class BgMusicPlayListAdapter(roomMusicList: MutableList<RoomMusic>) :
    BaseQuickAdapter<RoomMusic, DefaultViewHolder>(R.layout.item_bgmusic_play_list, roomMusicList) {

    override fun convert(helper: DefaultViewHolder, item: RoomMusic?) {
        if (item == null) return
        bindMusicInfo(helper, item)
        bindClickListeners(helper)
        updateSelectedState(BgMusicManager.currentMusicId == item.id, helper)
    }

    override fun convertPayloads(
        helper: DefaultViewHolder,
        item: RoomMusic?,
        payloads: MutableList<Any>
    ) {
        // The base call runs before the payloads are applied. Each payload string is matched on
        // its own, so a list holding both keys refreshes both parts, and unknown keys are ignored.
        super.convertPayloads(helper, item, payloads)
        item?.run {
            payloads.forEach {
                when (it) {
                    "BGMUSIC_MINE_PLAYER_STATE" -> {
                        updateSelectedState(playState, helper)
                    }
                    "BGMUSIC_MINE_PLAYER_TOP_STATE" -> {
                        updateTopVisibility(helper, playState)
                    }
                }
            }
        }
    }

    /**
     * 音乐信息
     */
    fun bindMusicInfo(helper: DefaultViewHolder, item: RoomMusic) {
        val context = helper.itemView.context

        // Title falls back from song_name to name to a placeholder. When a song name or name is
        // present, a singer that is empty or equal to the "unknown" string is dropped, so no
        // "(unknown)" suffix is shown.
        val showName = if (item.song_name.isNullOrEmpty()) {
            if (item.name.isNullOrEmpty()) {
                // When neither song_name nor name is set, both format arguments are placeholders,
                // and the unknown text goes in bare rather than in the parentheses used for a real
                // singer.
                context.getString(
                    R.string.txt_bgmusic_title,
                    context.getString(R.string.txt_unknown_song),
                    context.getString(R.string.txt_unknown)
                )
            } else {
                context.getString(
                    R.string.txt_bgmusic_title,
                    item.name,
                    if (item.singer.isNullOrEmpty() || item.singer == context.getString(R.string.txt_unknown)) {
                        ""
                    } else {
                        MessageFormatter.concat("(", item.singer, ")")
                    }
                )
            }
        } else {
            context.getString(
                R.string.txt_bgmusic_title,
                item.song_name,
                if (item.singer.isNullOrEmpty() || item.singer == context.getString(R.string.txt_unknown)) {
                    ""
                } else {
                    MessageFormatter.concat("(", item.singer, ")")
                }
            )
        }
        helper.setText(R.id.bgmusic_title, showName)

        // Only a null uploader falls back to the unknown text; an empty string is kept and shown
        // as is.
        var uploader = item.uploader
        if (uploader == null) {
            uploader = context.getString(R.string.txt_unknown)
        }
        // A content_size of exactly 0 leaves the size part empty instead of formatting a zero
        // size.
        helper.setText(
            R.id.bgmusic_upload_people, context.getString(
                R.string.txt_bgmusic_upload_people,
                uploader, if (item.content_size == 0L) "" else SizeFormatUtils.formatSize(item.content_size)
            )
        )
    }

    /**
     * 绑定事件
     */
    fun bindClickListeners(helper: DefaultViewHolder) {
        //点击事件
        helper.addOnClickListener(R.id.bgmusic_parent_cl, R.id.bgmusic_del_music, R.id.bgmusic_operate_top)
    }

    /**
     * 更新音乐置顶状态
     */
    fun updateTopVisibility(helper: DefaultViewHolder, selected: Boolean) {
        // The top button appears only on rows that are neither selected nor already first. An
        // unselected row at position 0 gives false, an unselected row at position 3 gives true,
        // and any selected row gives false.
        var showTop = !selected
        if (helper.layoutPosition == 0 && !selected) {
            showTop = false
        }
        helper.setVisible(R.id.bgmusic_operate_top, showTop)
    }

    /**
     * 正在播放动画
     */
    fun updateSelectedState(selected: Boolean, helper: DefaultViewHolder) {
        if (selected) {
            // Focus is requested only for the selected row; unselected rows do not clear focus
            // here.
            helper.itemView.requestFocus()
        }
        helper.setVisible(R.id.bgmusic_play_view, selected)
        // The isSelected flags let any state-selected drawables or text colours in the row layout
        // switch with the playing state.
        helper.getView<ConstraintLayout>(R.id.bgmusic_parent_cl).isSelected = selected
        helper.getView<TextView>(R.id.bgmusic_title).isSelected = selected
        helper.getView<TextView>(R.id.bgmusic_upload_people).isSelected = selected
        val playLottie = helper.getView<LottieAnimationView>(R.id.view_play_lottie)
        playLottie.visibility = if (selected) View.VISIBLE else View.GONE

        //置顶
        updateTopVisibility(helper, selected)

        if (selected) {
            // When the row is unselected, the animation is cancelled as well as hidden, so a
            // recycled holder does not keep animating a row that is not playing.
            playLottie.playAnimation()
        } else {
            playLottie.cancelAnimation()
        }
    }
}
