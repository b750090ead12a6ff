/*
 * Shows each avatar-frame choice as an image cell. A full bind sets the selected state, loads
 * button_icon centre-cropped and shows a marker view when the item cannot be used. The payload
 * "refresh_head_skin_select" refreshes only the selected state, so a selection change avoids
 * reloading the image.
 */
package cn.lannenia.peanut.module.lantaren.module.world.adapter

import android.view.View
import android.widget.ImageView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.module.world.bean.WorldHeadSkinInfoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import cn.ralvitor.image.ImageLoader as ImageConfig

/**
 * 头像框适配器
 */
class WorldHeadSkinAdapter :
    BaseQuickAdapter<WorldHeadSkinInfoBean, BaseViewHolder>(R.layout.world_item_head_skin) {
    override fun convert(helper: BaseViewHolder, item: WorldHeadSkinInfoBean) {
        bindSelectState(helper, item)
        val headSkinIv = helper.getView<RoundedImageView>(R.id.worldHeadSkinIv)
        ImageLoader.getInstance().loadInto(
            headSkinIv.context,
            headSkinIv,
            item.button_icon,
            ImageConfig.Options(0, 0, ImageView.ScaleType.CENTER_CROP)
        )
        // The marker is visible exactly when canNotUse() is true, meaning status is 0, so an item
        // with a null status keeps the marker hidden.
        helper.getView<View>(R.id.worldSkinStateIv).visibility =
            if (!item.canNotUse()) View.GONE else View.VISIBLE
    }

    override fun convertPayloads(helper: BaseViewHolder, bean: WorldHeadSkinInfoBean?, payloads: MutableList<Any>) {
        super.convertPayloads(helper, bean, payloads)
        payloads.forEach { payload ->
            if (payload == "refresh_head_skin_select") {
                bindSelectState(helper, bean)
            }
        }
    }

    fun bindSelectState(holder: BaseViewHolder, bean: WorldHeadSkinInfoBean?) {
        // A null bean or a null select flag clears the selected state.
        holder.getView<View>(R.id.worldHeadSkinView).isSelected = bean?.isSelect() == true
    }
}
