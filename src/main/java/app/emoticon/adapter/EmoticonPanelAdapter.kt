/*
 * Shows panel emoticons in a quick-adapter list with one row layout for every entry, filling the
 * name text and loading the panel image into a DynamicImageView.
 */
package app.emoticon.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.viewholder.QuickViewHolder as BaseViewHolder2
import cn.lannenia.common.bean.emoticon.EmoticonItem
import cn.lannenia.common.view.DynamicImageView
import cn.lannenia.sweet.R
import com.chad.library.adapter4.BaseQuickAdapter

class EmoticonPanelAdapter: BaseQuickAdapter<EmoticonItem, BaseViewHolder2>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        return BaseViewHolder2(R.layout.item_im_interact_emoticon_outside, parent)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder2,
        position: Int,
        item: EmoticonItem?
    ) {
        // A null item skips binding, so the reused row keeps whatever it showed before.
        item?.run {
            holder.setText(R.id.nameTv, title?.getDFValue())
            val iconView = holder.getView(R.id.coverImg) as DynamicImageView
            iconView.loadImage(panelUrl?.getDFValue())
        }
    }
}
