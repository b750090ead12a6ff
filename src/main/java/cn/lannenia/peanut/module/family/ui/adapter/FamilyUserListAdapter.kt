/*
 * Fills each row of a family member list. BaseQuickAdapter inflates item_family_user_list for a
 * row and calls convert with the FamilyMember at that position. convert picks the row background
 * from the member's role and loads the avatar, nickname and tag icon through the shared
 * ImageLoader.
 */
package cn.lannenia.peanut.module.family.ui.adapter

import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.family.bean.FamilyMember
import cn.lannenia.peanut.util.UiUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import cn.ralvitor.image.ImageLoader as ImageEngine

// 家族成员列表
class FamilyUserListAdapter(val userEntityList: ArrayList<FamilyMember>?) :
    BaseQuickAdapter<FamilyMember, BaseViewHolder>(R.layout.item_family_user_list, userEntityList) {

    override fun convert(helper: BaseViewHolder, member: FamilyMember?) {
        // A null member binds nothing, so a recycled row keeps the views of the item it showed
        // before.
        member?.let {
            val mAvatar = helper.getView<RoundedImageView>(R.id.family_user_avatar_iv)
            val mRegisterIv = helper.getView<ImageView>(R.id.user_tag_iv)
            val rootCl = helper.getView<ConstraintLayout>(R.id.root_cl)
            // Matching is exact and case-sensitive. Any other member_type, null included, skips
            // setBackgroundResource, and the row keeps its previous background.
            when (it.member_type) {
                "OWNER" -> rootCl.setBackgroundResource(R.drawable.bg_family_user_owner)
                "MANAGER" -> rootCl.setBackgroundResource(R.drawable.bg_family_user_manager)
                "MEMBER" -> rootCl.setBackgroundResource(R.drawable.bg_family_user_member)
            }

            ImageLoader.getInstance().loadWithOptions(mContext, mAvatar, it.avatar, UiUtils.avatarOptions())
            helper.getView<TextView>(R.id.family_user_name_tv).text = it.nick_name

            // The tag icon uses fixed FIT_CENTER options instead of the avatar options used above.
            ImageLoader.getInstance().loadWithOptions(
                mContext,
                mRegisterIv,
                it.member_icon,
                ImageEngine.Options(0, 0, ImageView.ScaleType.FIT_CENTER)
            )
        }
    }
}
