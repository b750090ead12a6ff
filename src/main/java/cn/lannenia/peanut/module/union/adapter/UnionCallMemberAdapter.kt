/*
 * Shows a strip of member avatars, each forced to a square of iconSize pixels (44dp by default).
 * An entry with no uid gets a placeholder image instead of a loaded avatar.
 */
package cn.lannenia.peanut.module.union.adapter

import android.view.ViewGroup
import android.widget.ImageView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.union.bean.UnionOwnerBean
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class UnionCallMemberAdapter(val iconSize: Int = UiUtils.dp(44)) :
    BaseQuickAdapter<UnionOwnerBean, BaseViewHolder>(R.layout.item_union_call_member) {

    override fun convert(helper: BaseViewHolder, item: UnionOwnerBean) {
        // 绑定过程中的异常直接忽略
        try {
            val avatarIv = helper.getView<ImageView>(R.id.avatar_iv)
            // Reuses the existing layout params when there are any and sets both sides to
            // iconSize. Otherwise it creates new params of that size.
            avatarIv.layoutParams = avatarIv.layoutParams?.apply { height = iconSize;width = iconSize }
                ?: ViewGroup.LayoutParams(iconSize, iconSize)
            // A null or 0 uid counts as no member. Any earlier load on this recycled view is
            // cleared first, so an old avatar cannot replace the placeholder.
            if (item.uid == null || item.uid == 0L) {
                ImageLoader.getInstance().clear(mContext, avatarIv)
                avatarIv.setImageResource(R.drawable.guardian_dialog_call_ing_space_avatar)
            } else {
                // 大小通过控件限制 图片裁剪为 44
                ImageLoader.getInstance().loadWithOptions(
                    mContext, avatarIv, UiUtils.resizeImageUrl(item.avatar, 44), UiUtils.defaultOptions()
                )
            }
        } catch (e: Exception) {
        }
    }
}
