/*
 * Binds each member row in a union member management list, based on the row's member type and the
 * operator's type given at construction. For each row it sets the row background and loads the
 * avatar, role badge and optional ban icon. It also rebuilds the tag strip and decides whether the
 * operation button is shown. Clicks on that button are registered as child clicks, so the
 * adapter's child-click listener, not this class, handles them.
 */
package cn.lannenia.peanut.module.union.adapter

import app.chat.safe.AccountManager
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import lantaren.badge.RoleBadge
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.union.bean.UnionUserManagerBean
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * @property mOperatorMemberType 操作者身份权限
 */
class UnionUserManagerListAdapter(
    data: ArrayList<UnionUserManagerBean>?,
    val mOperatorMemberType: String
) : BaseQuickAdapter<UnionUserManagerBean, BaseViewHolder>(R.layout.item_union_user_manager_list, data) {

    override fun convert(helper: BaseViewHolder, item: UnionUserManagerBean?) {
        // A null item returns before any view is touched, so a recycled row keeps whatever it
        // showed last.
        if (item === null) return
        val rootLayout = helper.getView<ConstraintLayout>(R.id.root_cl)
        // A member type other than these three sets no background, so a recycled row keeps its
        // earlier one.
        when (item.member_type) {
            "MEMBER" -> rootLayout.setBackgroundResource(R.drawable.shape_black10_r12_deaf74)
            "MANAGER" -> rootLayout.setBackgroundResource(R.drawable.shape_eb0dff_ff0095_r12)
            "OWNER" -> rootLayout.setBackgroundResource(R.drawable.shape_ff0004_ff9000_r12)
        }
        val avatarIv = helper.getView<RoundedImageView>(R.id.avatar_iv)
        ImageLoader.getInstance().displayImage(avatarIv.context, avatarIv, item.avatar)
        helper.getView<TextView>(R.id.name_tv).text = item.nick_name
        helper.getView<ImageView>(R.id.user_tag_iv)
            .also {
                ImageLoader.getInstance().displayImage(mContext, it, RoleBadge.getBadgeUrl(item.member_type))
            }
        helper.getView<LinearLayoutCompat>(R.id.ll_tags).also {
            // Recycled rows can still hold tag views from a previous item; they are released and
            // removed first so tags do not pile up across binds.
            if (it.childCount > 0) {
                UiUtils.releaseTagViews(it)
                it.removeAllViews()
            }
            val tags = item.tags
            if (tags.isNullOrEmpty().not()) UiUtils.addTagViews(mContext, it, item.tags)
        }
        helper.getView<ImageView>(R.id.permanent_ban_iv)
            .also {
                it.visibility = if (item.permanent_ban_icon.isNullOrEmpty()) View.GONE else View.VISIBLE
                // isVisible reads the visibility set on the line above, so the icon only loads
                // when a ban icon URL is present.
                if (it.isVisible) ImageLoader.getInstance().displayImage(mContext, it, item.permanent_ban_icon)
            }
        val operationTv = helper.getView<TextView>(R.id.operation_tv)
        // isSelf is 1 only when the row has a uid that equals the logged-in account's uid.
        val isSelf = if (item.uid !== null && item.uid == AccountManager.getUid()) 1 else 0
        val isOwner = TextUtils.equals("OWNER", item.member_type)
        val isManager = TextUtils.equals("MANAGER", item.member_type)
        val isBan = item.permanent_ban_icon.isNullOrEmpty().not()
        // Owners may operate on anyone but themselves; managers only on plain members other than themselves
        operationTv.visibility = if (isBan) {
            // A banned row never shows the button. For example, with a MANAGER operator, an
            // unbanned MEMBER row of someone else is VISIBLE, while a MANAGER or OWNER row stays
            // GONE.
            View.GONE
        } else {
            if (mOperatorMemberType == "OWNER") {
                if (isSelf == 1) View.GONE else View.VISIBLE
            } else {
                if (mOperatorMemberType == "MANAGER" && isSelf == 0 && !isOwner && !isManager)
                    View.VISIBLE
                else
                    View.GONE
            }
        }
        // The listener is registered on every bind, so each recycled row reports clicks on
        // operation_tv.
        helper.addOnClickListener(R.id.operation_tv)
    }
}
