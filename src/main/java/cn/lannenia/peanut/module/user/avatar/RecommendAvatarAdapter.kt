/*
 * Shows recommended avatar images in a list. Each cell marks whether its item is selected.
 */
package cn.lannenia.peanut.module.user.avatar

import android.view.View

import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 推荐头像 - 适配器
 */
class RecommendAvatarAdapter(avatars: List<RecommendAvatarItem> = arrayListOf()) :
    BaseQuickAdapter<RecommendAvatarItem, BaseViewHolder>(R.layout.item_recommend_avatar, avatars) {

    override fun convert(helper: BaseViewHolder, item: RecommendAvatarItem?) {
        // Null items are skipped, so a recycled cell keeps whatever it last showed.
        item ?: return
        val ivAvatar = helper.getView<RoundedImageView>(R.id.iv_avatar)
        val viewSelected = helper.getView<View>(R.id.view_selected)

        ImageLoader.getInstance().displayImage(mContext, ivAvatar, UiUtils.formatImageUrl(item.url), UiUtils.defaultImageOptions())
        // INVISIBLE rather than GONE keeps the overlay's space, so cells do not change size when
        // selection changes.
        viewSelected.visibility = if (item.isSelected) View.VISIBLE else View.INVISIBLE
    }
}
