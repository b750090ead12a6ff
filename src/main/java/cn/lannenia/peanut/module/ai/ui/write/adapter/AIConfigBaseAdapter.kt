/*
 * Binds each AIBaseConfig row in a layout the caller picks: the name goes to content_tv,
 * isSelected becomes the row's selected state, and the ext superscript image loads into tipIcon.
 * Subclasses reuse this binding, replace it, or call it first and then add to it.
 */
package cn.lannenia.peanut.module.ai.ui.write.adapter

import android.widget.ImageView
import cn.ralvitor.image.ImageLoader as ImageManager
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.ai.AIBaseConfig
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import cn.ralvitor.image.ImageLoader

open class AIConfigBaseAdapter(layoutID: Int, list: List<AIBaseConfig>?) :
    BaseQuickAdapter<AIBaseConfig, BaseViewHolder>(layoutID, list) {
    override fun convert(helper: BaseViewHolder, item: AIBaseConfig) {
        helper.setText(R.id.content_tv, item.configName)
        helper.itemView.isSelected = item.isSelected
        helper.getView<NetImageView>(R.id.tipIcon)?.apply {
            ImageManager.getInstance().displayImage(
                mContext,
                this,
                item.ext?.superscript,
                ImageLoader.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
            )
        }
    }
}
