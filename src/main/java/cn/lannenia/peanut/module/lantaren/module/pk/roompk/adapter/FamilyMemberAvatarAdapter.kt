/*
 * Shows a row of avatar images, one per URL string, each loaded into a RoundedImageView whose end
 * margin is recomputed on every bind so that neighbours overlap.
 */
package cn.lannenia.peanut.module.lantaren.module.pk.roompk.adapter

import android.widget.FrameLayout
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * 家族成员头像adapter
 */
class FamilyMemberAvatarAdapter :
    BaseQuickAdapter<String, DefaultViewHolder>(R.layout.family_item_member_avatar) {

    override fun convert(helper: DefaultViewHolder, item: String) {
        val ivAvatar = helper.getView<RoundedImageView>(R.id.memberAvatarIv)
        ivAvatar?.run {
            val layoutParams = FrameLayout.LayoutParams(layoutParams).apply {
                // 非末尾头像设置负边距，使相邻头像重叠
                val endMargin = if (helper.layoutPosition == data.size - 1) 0 else ToastUtils.dpToPx(-5)
                setMargins(0, 0, endMargin, 0)
            }
            this.layoutParams = layoutParams
            ImageLoader.getInstance().loadBasic(context, this, item)
        }
    }
}
