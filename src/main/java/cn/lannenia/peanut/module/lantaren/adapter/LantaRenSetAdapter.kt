/*
 * Binds each settings entry of a room to a row that shows its icon and title.
 */
package cn.lannenia.peanut.module.lantaren.adapter

import android.widget.ImageView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * 房间 - 设置 适配器
 */
class LantaRenSetAdapter(data: List<LantaRenSetWrapper>)
    : BaseQuickAdapter<LantaRenSetWrapper, DefaultViewHolder>(R.layout.item_voice_room_set, data) {
    override fun convert(helper: DefaultViewHolder, item: LantaRenSetWrapper) {
        val ivIcon = helper.getView<ImageView>(R.id.iv_icon)
        // A resource icon is set directly, while a URL icon is loaded through the shared
        // ImageLoader with the adapter's context.
        when (val icon = item.icon) {
            is Icon.Res -> ivIcon.setImageResource(icon.resId)
            is Icon.Url -> ImageLoader.getInstance().loadImage(mContext, ivIcon, icon.value)
        }
        helper.setText(R.id.tv_name, item.title)

    }


}
