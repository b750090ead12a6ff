/*
 * Binds each LantaRenType to an item_room_theme row. It loads bg_img into the image and, on every
 * bind, shows both the selection mark and its background only while isSelected() is true.
 */
package cn.lannenia.peanut.module.lantaren.module.creator.adapter

import android.widget.ImageView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.LantaRenType
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class LantaRenChatTypeAdapter : BaseQuickAdapter<LantaRenType, DefaultViewHolder>(R.layout.item_room_theme) {
    override fun convert(helper: DefaultViewHolder, item: LantaRenType) {
        val img = helper.getView<ImageView>(R.id.room_theme_img)
        ImageLoader.getInstance().loadImage(img.context, img, item.bg_img)
        helper.setVisible(R.id.room_theme_select_img, item.isSelected())
        helper.setVisible(R.id.room_theme_bg_img, item.isSelected())
    }
}
