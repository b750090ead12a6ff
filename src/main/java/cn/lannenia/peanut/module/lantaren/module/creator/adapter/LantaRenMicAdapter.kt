/*
 * Binds each LantaRenType to a mic-node row, setting its name and marking the icon selected from
 * isSelected(). A null item returns early and leaves the row unchanged.
 */
package cn.lannenia.peanut.module.lantaren.module.creator.adapter

import android.widget.ImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.LantaRenType
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class LantaRenMicAdapter(lantaRenTypeList: MutableList<LantaRenType>) :
    BaseQuickAdapter<LantaRenType, DefaultViewHolder>(R.layout.item_room_mic_node, lantaRenTypeList) {
    override fun convert(helper: DefaultViewHolder, type: LantaRenType?) {
        type ?: return
        helper.setText(R.id.mic_node_name_img, type.name)
        helper.getView<ImageView>(R.id.mic_node_img).isSelected = type.isSelected()
    }

}
