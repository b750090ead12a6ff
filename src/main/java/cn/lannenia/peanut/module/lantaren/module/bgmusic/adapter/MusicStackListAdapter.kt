/*
 * Renders the user's own music list, where each row can be auditioned, reported or added to the
 * play list. A full bind fills in the title and uploader text. It then applies the audition look
 * from item.playState and the add icon from item.status, and registers the four click targets.
 * Partial refreshes use string payloads. The add-state key redraws only the add icon, and the
 * player-state key redraws only the audition look; both read the current item fields.
 */
package cn.lannenia.peanut.module.lantaren.module.bgmusic.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.datetime.SizeFormatUtils
import app.text.MessageFormatter
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.RoomMusic
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * 我的音乐列表
 */
class MusicStackListAdapter(roomMusicList: MutableList<RoomMusic>) :
    BaseQuickAdapter<RoomMusic, DefaultViewHolder>(R.layout.item_bgmusic_stack, roomMusicList) {
    override fun convert(helper: DefaultViewHolder, item: RoomMusic?) {
        if (item == null) return
        bindMusicInfo(helper, item)
        bindClickListeners(helper)
    }

    override fun convertPayloads(
        helper: DefaultViewHolder,
        item: RoomMusic?,
        payloads: MutableList<Any>
    ) {
        // Each payload is checked in turn, so a refresh carrying both keys updates both parts;
        // other values are ignored.
        super.convertPayloads(helper, item, payloads)
        item?.run {
            payloads.forEach {
                if (it == "BGMUSIC_MINE_SONG_ADD_STATE") {
                    updateAddIcon(status, helper)
                } else if (it == "BGMUSIC_MINE_PLAYER_STATE") {
                    updateAuditionState(playState, helper.itemView.context, helper)
                }
            }
        }
    }

    /**
     * 音乐信息
     */
    private fun bindMusicInfo(helper: DefaultViewHolder, item: RoomMusic) {
        val context = helper.itemView.context

        // The title falls back from song_name to name to a placeholder. When a name is used, a
        // singer that is empty or equal to the unknown text is left out instead of being shown in
        // parentheses.
        val showName = if (item.song_name.isNullOrEmpty()) {
            if (item.name.isNullOrEmpty()) {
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
        helper.setText(R.id.mine_song_title_txt, showName)

        // Only null falls back to the unknown text; an empty uploader is shown empty.
        var uploader = item.uploader
        if (uploader == null) {
            uploader = context.getString(R.string.txt_unknown)
        }
        // A content_size of 0 drops the size part instead of formatting it.
        helper.setText(
            R.id.mine_song_upload_people_txt, context.getString(
                R.string.txt_bgmusic_upload_people,
                uploader, if (item.content_size == 0L) "" else SizeFormatUtils.formatSize(item.content_size)
            )
        )


        // The full bind reapplies both states from the item, so a recycled holder picks up the
        // correct audition and add look even without a payload.
        updateAuditionState(item.playState, context, helper)
        updateAddIcon(item.status, helper)

    }

    /**
     * 绑定事件
     */
    private fun bindClickListeners(helper: DefaultViewHolder) {
        //点击各事件
        helper.addOnClickListener(
            R.id.mine_song_parent_cl,
            R.id.mine_song_report_txt,  //上报
            R.id.mine_song_add_txt, //添加播放
            R.id.mine_song_audition_txt //试听
        )
    }

    /**
     * 更新添加状态
     */
    fun updateAddIcon(status: Int, helper: DefaultViewHolder) {
        //0-未添加 其他-已添加
        helper.setImageDrawable(
            R.id.mine_song_add_txt,
            if (status == 0) ContextCompat.getDrawable(helper.itemView.context, R.drawable.icon_add_play_list) else ContextCompat.getDrawable(
                helper.itemView.context,
                R.drawable.icon_aready_add
            )
        )

    }

    /**
     * 试听UI变换
     */
    fun updateAuditionState(selected: Boolean, context: Context, helper: DefaultViewHolder) {
        // INVISIBLE rather than GONE keeps the play view's space in the layout while it is hidden.
        helper.getView<View>(R.id.mine_song_play_view).visibility = if (selected) View.VISIBLE else View.INVISIBLE
        helper.getView<ConstraintLayout>(R.id.mine_song_parent_cl).isSelected = selected
        helper.getView<TextView>(R.id.mine_song_title_txt).isSelected = selected
        helper.getView<TextView>(R.id.mine_song_upload_people_txt).isSelected = selected
        // The audition label changes both its selected flag and its text, switching between the
        // auditioning and audition strings.
        val txtAudition = helper.getView<TextView>(R.id.mine_song_audition_txt)
        txtAudition.isSelected = selected
        if (selected) {
            txtAudition.text = context.getString(R.string.txt_audition_ing)
        } else {
            txtAudition.text = context.getString(R.string.txt_audition)
        }
    }

}
