/*
 * Binds each LantaRenType from the list given at construction to an item_room_theme row, loading
 * bg_img and showing the selection mark and its background together while isSelected() is true. It
 * uses the same layout and binding steps as LantaRenChatTypeAdapter.
 */
package cn.lannenia.peanut.module.lantaren.module.creator.adapter

import android.widget.ImageView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.LantaRenType
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class LantaRenThemeAdapter(lantaRenTypeList: MutableList<LantaRenType>) :
    BaseQuickAdapter<LantaRenType, DefaultViewHolder>(R.layout.item_room_theme, lantaRenTypeList) {
    override fun convert(helper: DefaultViewHolder, item: LantaRenType) {
        val bgImg = helper.getView<ImageView>(R.id.room_theme_img)
        ImageLoader.getInstance().loadImage(bgImg.context, bgImg, item.bg_img)
        helper.setVisible(R.id.room_theme_select_img, item.isSelected())
        helper.setVisible(R.id.room_theme_bg_img, item.isSelected())
    }
}
