/*
 * Binds one card per family in a list: the avatar scaled for a 55 size, the name, announcement and
 * member count, the button text the server chose, and a horizontal strip of member avatars. Taps
 * on the row root and on the apply or enter button are registered as child clicks, so the hosting
 * page's child-click listener decides what each does.
 */
package cn.lannenia.peanut.module.family.ui.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.family.bean.FamilyCommInfoBean
import cn.lannenia.peanut.module.lantaren.module.pk.roompk.adapter.FamilyMemberAvatarAdapter
import cn.lannenia.peanut.util.UiUtils
import cn.ralvitor.image.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * 家族列表：头像、名称、公告、人数与成员头像，右侧是申请或进入的按钮
 *
 * @param from 列表所在的入口，如家族群聊（"group_chat"）
 */
class FamilyListAdapter @JvmOverloads constructor(val from: String = "") :
    BaseQuickAdapter<FamilyCommInfoBean, DefaultViewHolder>(R.layout.item_family_list) {

    override fun convert(helper: DefaultViewHolder, item: FamilyCommInfoBean) {
        ImageLoader.getInstance().displayImage(
            mContext, helper.getView<ImageView>(R.id.familyAvatarIv),
            UiUtils.resizeImageUrl(item.avatar, 55), UiUtils.avatarImageOptions()
        )
        helper.setText(R.id.familyNameTv, item.name)
        helper.setText(R.id.announcementTv, item.announcement)
        // A missing count shows as 0 rather than the text null.
        helper.setText(R.id.numberTv, (item.member_cnt ?: 0L).toString())
        // The button's text comes from the server: apply, applied or enter.
        helper.setText(R.id.applyEnterTv, item.button_desc)
        helper.getView<RecyclerView>(R.id.avatarList).run {
            // The nested list is recycled with its row, so the layout manager and the
            // FamilyMemberAvatarAdapter are created on the first bind only; later binds only swap
            // in the new avatars.
            if (layoutManager == null) {
                layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            }
            val avatars = adapter as? FamilyMemberAvatarAdapter ?: FamilyMemberAvatarAdapter().also { adapter = it }
            avatars.setNewData(item.member_avatars)
        }
        helper.addOnClickListener(R.id.root_cl, R.id.applyEnterLl)
    }
}
