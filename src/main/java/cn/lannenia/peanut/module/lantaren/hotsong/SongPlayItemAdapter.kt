/*
 * Binds each play item as a fit-centered icon plus two markers: current_index shows only when
 * current equals 1, and select_bg follows isSelected.
 */
package cn.lannenia.peanut.module.lantaren.hotsong

import android.widget.ImageView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.family.bean.FamilyPlay
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import cn.ralvitor.image.ImageLoader as ImageConfig

class SongPlayItemAdapter constructor(data: List<FamilyPlay>) :
    BaseQuickAdapter<FamilyPlay, DefaultViewHolder>(R.layout.item_song_play, data) {
    override fun convert(helper: DefaultViewHolder, item: FamilyPlay) {
        val icon = helper.getView<ImageView>(R.id.iv_icon)
        ImageLoader.getInstance().loadImage(
            mContext, icon, item.icon,
            ImageConfig.Options(0, 0, ImageView.ScaleType.FIT_CENTER)
        )
        // Both markers are set on every bind, so a recycled row never keeps the previous item's
        // state.
        helper.setVisible(R.id.current_index, item.current == 1)
        helper.setVisible(R.id.select_bg, item.isSelected)
    }
}
