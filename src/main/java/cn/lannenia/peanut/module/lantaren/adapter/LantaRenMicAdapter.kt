/*
 * Binds each LantaRenType as a mic-node row. The name goes into the text view, and isSelected()
 * sets the image's selected state, so a state-list drawable can switch its look. Null items are
 * skipped.
 */
package cn.lannenia.peanut.module.lantaren.adapter

import android.widget.ImageView

import com.lannenia.base.adapter.DefaultViewHolder
import cn.lannenia.peanut.bean.LantaRenType
import cn.lannenia.sweet.R

import com.chad.library.adapter.base.BaseQuickAdapter

class LantaRenMicAdapter(lantaRenTypeList: MutableList<LantaRenType>) :
        BaseQuickAdapter<LantaRenType,
                DefaultViewHolder>(R.layout.item_room_mic_node, lantaRenTypeList) {
    override fun convert(helper: DefaultViewHolder, item: LantaRenType?) {
        if (item != null) {
            helper.setText(R.id.mic_node_name_img, item.name)
            helper.getView<ImageView>(R.id.mic_node_img).apply {
                isSelected = item.isSelected()
            }
        }
    }
}
