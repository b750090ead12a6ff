/*
 * Binds the home feed row of view type 0, which shows one family's avatar, name, announcement,
 * member count, member avatar strip and join button from HomeFamilyInfoBean.family_info.
 * SafeItemProvider drives the binding through onSafeConvert. A populated row also registers child
 * click targets for the root and the apply area. It then tags an ETADLayout with ad info and a
 * small JSON stats string, so views of this row can be attributed to the family and its button
 * type.
 */
package app.home.family

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.analytics.view.ETADLayout
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.common.utils.SafeItemProvider
import cn.lannenia.peanut.module.home.funny.bean.HomeFamilyInfoBean
import cn.lannenia.peanut.module.home.makefriends.adapter.MakeFriendsRoomAvatarsAdapter
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import com.lannenia.base.adapter.DefaultViewHolder
import app.util.JsonParams

class FamilyInfoProvider : SafeItemProvider<HomeFamilyInfoBean, DefaultViewHolder>() {
    override fun layout(): Int {
        return R.layout.home_family_item_list
    }

    override fun viewType(): Int {
        return 0
    }

    /**
     * Without family_info the method clears the avatar, name, announcement and count and returns
     * before binding anything else.
     */
    override fun onSafeConvert(helper: DefaultViewHolder, data: HomeFamilyInfoBean, i: Int) {
        //家族基本信息
        val info = data.family_info ?: run {
            helper.getView<RoundedImageView>(R.id.familyAvatarIv)?.setImageDrawable(null)
            helper.setText(R.id.familyNameTv, "")
            helper.setText(R.id.announcementTv, "")
            helper.setText(R.id.numberTv, "")
            return
        }


        var avatarIv=helper.getView<RoundedImageView>(R.id.familyAvatarIv)

        avatarIv?.let {
            ImageLoader.getInstance().loadAvatar(mContext, it, info.avatar);
        }

        val avatarList=helper.getView<RecyclerView>(R.id.avatarList)

        // Recycling children on detach applies only when the strip uses a LinearLayoutManager; any
        // other layout manager is left as it is.
        val layoutManager = avatarList.layoutManager
        (layoutManager as? LinearLayoutManager)?.setRecycleChildrenOnDetach(true)

        // A new adapter is set only when avatars exist. With no avatars the old adapter stays
        // attached, but the strip is hidden below, and splitLine's setGone flag follows the same
        // test.
        if (!info.member_avatars.isNullOrEmpty()) {
            val makeFriendsRoomAvatarsAdapter =
                MakeFriendsRoomAvatarsAdapter(
                    info.member_avatars,
                    true
                )
            avatarList.adapter = makeFriendsRoomAvatarsAdapter
            helper.setGone(R.id.splitLine,true)
        } else {
            helper.setGone(R.id.splitLine,false)
        }
        avatarList.isNestedScrollingEnabled = false
        avatarList.isVisible=!info.member_avatars.isNullOrEmpty()

        // A null member_cnt is shown as 0, so the count text is filled on every populated bind.
        helper.setText(
            R.id.numberTv,
            UiUtils.getString(R.string.txt_number_people, (info.member_cnt ?: 0L))
        )

        // The setGone flag for joinChatLott is true only when button_type is exactly 1.
        helper.setGone(R.id.joinChatLott, info.button_type == 1)

        helper.setText(R.id.applyEnterTv, info.button_desc)

        helper.setText(R.id.familyNameTv, info.name)
        helper.setText(R.id.announcementTv, info.announcement)

        // Taps on these two views go to the adapter's child-click listener rather than being
        // handled here.
        helper.addOnClickListener(R.id.homtFamilyRootCl, R.id.applyOperatorLl)

        val eadLayout=helper.getView<ETADLayout>(R.id.ad_layout)
        // The 26 here is the same value the family banner passes to AnalyticsReporter for its
        // reports.
        eadLayout.setAdInfo(-902, 26, 0)
        // The third argument is JSON holding button_name, which carries the button_type value, and
        // circle_id, which carries family_id. For example, type 1 and id 7 give button_name 1 and
        // circle_id 7.
        eadLayout.setStatsParams(
            "", "",
            JsonParams().put("button_name", info.button_type)
                .put("circle_id", info.family_id).jsonObject.toString()
        )
    }

}
