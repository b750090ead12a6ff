package cn.lannenia.peanut.module.family.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.chat.safe.AccountManager
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.family.bean.FamilyMemberBean
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

// 家族成员列表: 成员的角色底图、在线状态和标签, 以及查看者可以操作的成员上的操作按钮
class FamilyMemberListAdapter :
    BaseQuickAdapter<FamilyMemberBean, DefaultViewHolder>(R.layout.family_fragment_member_list_item) {

    /**
     * The viewer's own role in the family. An owner may operate on every other member, a manager
     * on plain members; the list sets it from each page before the rows bind.
     */
    var currentRole: String = ""

    override fun convert(helper: DefaultViewHolder, item: FamilyMemberBean?) {
        item ?: return
        val avatarIv = helper.getView<RoundedImageView>(R.id.memberAvatarIv)
        ImageLoader.getInstance().loadWithOptions(mContext, avatarIv, item.avatar, UiUtils.avatarOptions())
        helper.setText(R.id.memberNameTxt, item.nick_name)
        // The same role backgrounds as the family home's member row.
        val bgIv = helper.getView<ImageView>(R.id.memberListItemBgIv)
        when (item.member_type) {
            "OWNER" -> bgIv.setImageResource(R.drawable.bg_family_user_owner)
            "MANAGER" -> bgIv.setImageResource(R.drawable.bg_family_user_manager)
            else -> bgIv.setImageResource(R.drawable.bg_family_user_member)
        }
        // Online members show the mark, the others when they were last online.
        val online = item.isOnline()
        helper.getView<View>(R.id.memberOnLineIv).visibility = if (online) View.VISIBLE else View.GONE
        val beforeTimeTxt = helper.getView<TextView>(R.id.memberOnLineBeforeTimeTxt)
        beforeTimeTxt.text = item.last_online_tip
        beforeTimeTxt.visibility = if (online || item.last_online_tip.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Rows are recycled, so the tags of the member shown before are dropped first.
        val tagLl = helper.getView<LinearLayout>(R.id.memberTagLl)
        UiUtils.releaseTagViews(tagLl)
        UiUtils.addMakeFriendsTags(mContext, tagLl, item.tags, item.sex ?: -1, 0)
        val operable = item.uid != AccountManager.getUid4() && when (currentRole) {
            "OWNER" -> item.member_type != "OWNER"
            "MANAGER" -> item.member_type != "OWNER" && item.member_type != "MANAGER"
            else -> false
        }
        helper.getView<View>(R.id.memberOperatorTxt).visibility = if (operable) View.VISIBLE else View.GONE
        helper.addOnClickListener(R.id.memberOperatorTxt, R.id.memberCsRootCl)
    }
}
