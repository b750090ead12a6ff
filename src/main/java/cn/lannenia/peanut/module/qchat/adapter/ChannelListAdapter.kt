/*
 * Renders a flat channel list that mixes group titles and channel rows through
 * BaseMultiItemQuickAdapter. Each entity's item type selects one of the two layouts registered in
 * init. Title rows show an icon that reflects whether the group is expanded, and channel rows
 * expose a drag handle.
 */
package cn.lannenia.peanut.module.qchat.adapter

import android.widget.ImageView

import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.qchat.ListBean
import cn.lannenia.peanut.bean.qchat.TitleBean

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.IExpandable
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * @Description 频道列表adapter
 */
class ChannelListAdapter(date: MutableList<MultiItemEntity>?) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(date) {

    /**
     * Item types that MultiItemEntity.getItemType must return for rows to map to the layouts
     * registered below.
     */
    companion object {
        const val TYPE_TITLE = 1
        const val TYPE_CHILD = 2
    }

    init {
        addItemType(TYPE_TITLE, R.layout.q_chat_fragment_channel_title)
        addItemType(TYPE_CHILD, R.layout.q_chat_fragment_channel_item)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        // Dispatch uses the holder's view type; the is checks also skip an entity whose class does
        // not match its declared type.
        when (helper.itemViewType) {
            TYPE_TITLE -> {
                if (item is TitleBean) {
                    helper.setText(R.id.title_group_tv, (item as TitleBean).title)
                    val groupImg = helper.getView<ImageView>(R.id.title_group_iv)
                    // A TitleBean that does not implement IExpandable keeps whatever icon the
                    // recycled view last showed.
                    if (item is IExpandable<*>) {
                        if ((item as TitleBean).isExpanded) {
                            groupImg.setImageResource(R.drawable.icon_grouping_x)
                        } else {
                            groupImg.setImageResource(R.drawable.icon_grouping_sq)
                        }
                    }

                }
            }
            TYPE_CHILD -> {
                if (item is ListBean) {
                    helper.setText(R.id.tv_channel_name, item.name)
                    // Long presses on the drag handle go to the adapter's child long-click
                    // listener.
                    helper.addOnLongClickListener(R.id.drag_iv)
                }
            }
            else -> {}
        }
    }

}
