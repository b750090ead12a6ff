/*
 * Binds each AllianceMember into a row with a rounded avatar and a role badge, both loaded through
 * ImageLoader.loadBasic.
 */
package cn.lannenia.peanut.module.union.adapter

import android.widget.ImageView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.union.bean.AllianceMember
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import lantaren.badge.RoleBadge

class UnionUserListAdapter(list: ArrayList<AllianceMember>?) :
    BaseQuickAdapter<AllianceMember, BaseViewHolder>(R.layout.item_union_user_list, list) {

    override fun convert(helper: BaseViewHolder, item: AllianceMember?) {
        item?.also {
            val roundedImageView = helper.getView<RoundedImageView>(R.id.union_user_avatar_iv)
            ImageLoader.getInstance()
                .loadBasic(roundedImageView.context, roundedImageView, item.avatar)

            val imageView = helper.getView<ImageView>(R.id.user_tag_iv)
            // The value returned for member_type is passed straight to loadBasic as the badge
            // image source.
            val tagResId = RoleBadge.getBadgeUrl(it.member_type)
            ImageLoader.getInstance().loadBasic(mContext, imageView,  tagResId)
        }
    }

}
