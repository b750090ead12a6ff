/*
 * Binds each fans-member row with an avatar, a nickname, a points line and a strip of tag views.
 * The tag strip is rebuilt on each bind. Any children left from a recycled row go through
 * UiUtils.releaseTagViews and are then removed. After that, a sex tag built from the member's sex
 * and age is added, followed by a FansTagView. Avatar taps are registered as child clicks, so the
 * adapter's item-child click listener receives them.
 */
package cn.lannenia.peanut.module.lantaren.fans.adapter

import android.widget.LinearLayout
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.room.fans.FansMember
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.work.bean.MakeFriendsTagBean
import com.lannenia.work.view.FansTagView

class FansClubAdapter : BaseQuickAdapter<FansMember, BaseViewHolder>(R.layout.item_fans_member_club) {

    override fun convert(helper: BaseViewHolder, item: FansMember) {
        val avatarIv = helper.getView<RoundedImageView>(R.id.fansAvatarIv)
        ImageLoader.getInstance().loadBasic(avatarIv.context, avatarIv, item.avatar)
        helper.setText(R.id.fansNickNameTxt, item.nick_name)
        // The point value is followed by a space and the txt_intimacy string; for example, a point
        // of 120 shows as "120 " plus that resource text.
        helper.setText(R.id.fansPointTxt, "${item.point} ${UiUtils.getString(R.string.txt_intimacy)}")
        val containerView = helper.getView<LinearLayout>(R.id.fansTagLl)
        // Tag views are rebuilt on every bind
        if (containerView.childCount > 0) {
            // The views are handed to releaseTagViews while still attached, before removeAllViews
            // detaches them.
            UiUtils.releaseTagViews(containerView)
            containerView.removeAllViews()
        }
        // The tag list holds a single "sex" MakeFriendsTagBean, so this call only asks for that
        // one tag kind, built from item.sex and item.age.
        UiUtils.addMakeFriendsTags(
            containerView.context,
            containerView,
            mutableListOf<MakeFriendsTagBean>().apply { add(MakeFriendsTagBean("sex")) },
            item.sex, item.age
        )
        // The fans tag view is added after the sex tag, so it always sits last in the strip.
        FansTagView(containerView.context).apply {
            setFansTag(item.tag)
            containerView.addView(this)
        }
        // The avatar view is registered as a child click target, so the adapter's item-child click
        // listener is notified rather than the row click listener.
        helper.addOnClickListener(R.id.fansAvatarIv)
    }

}
