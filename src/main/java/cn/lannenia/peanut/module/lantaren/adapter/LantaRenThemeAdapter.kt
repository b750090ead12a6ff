/*
 * Binds each LantaRenType as a theme tile by loading bg_img into the tile image. The two selection
 * views are visible only when isSelected() is true.
 */
package cn.lannenia.peanut.module.lantaren.adapter

import android.text.TextUtils
import android.widget.ImageView

import com.lannenia.base.adapter.DefaultViewHolder
import cn.lannenia.peanut.bean.LantaRenType
import cn.lannenia.sweet.R

import com.chad.library.adapter.base.BaseQuickAdapter

import cn.ralvitor.image.ImageLoader as ImageLoaderFactory

/**
 * 房间主题列表
 */
class LantaRenThemeAdapter(lantaRenTypeList: MutableList<LantaRenType>) :
        BaseQuickAdapter<LantaRenType,
                DefaultViewHolder>(R.layout.item_room_theme, lantaRenTypeList) {
    override fun convert(helper: DefaultViewHolder, item: LantaRenType?) {
        // A null item or an empty bg_img skips the whole binding, so the holder keeps the image
        // and selection views it last showed.
        if (item != null && !TextUtils.isEmpty(item.bg_img)) {
            helper.getView<ImageView>(R.id.room_theme_img).run {
                ImageLoaderFactory.get().load(this.context, this, item.bg_img)
            }
            helper.run {
                setVisible(R.id.room_theme_select_img, item.isSelected())
                setVisible(R.id.room_theme_bg_img, item.isSelected())
            }
        }
    }
}
