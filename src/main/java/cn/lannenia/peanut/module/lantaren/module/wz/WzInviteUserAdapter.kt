/*
 * Binds each invite-list row from a WzInviteUserBean: name, avatar, online dot and status text, an
 * optional relation tag, and an invite button whose text, enabled state, alpha and background
 * follow the item's invited flag. Null items are skipped. The invite button is registered as a
 * child click target, so taps reach the adapter's item-child click listener. updateInviteButton is
 * public so a caller can refresh one button after an invite without rebinding the row.
 */
package cn.lannenia.peanut.module.lantaren.module.wz

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * 王者语音房邀请弹窗用户列表适配器
 */
class WzInviteUserAdapter : BaseQuickAdapter<WzInviteUserBean?, DefaultViewHolder>(
    R.layout.item_wz_invite_user,
    ArrayList()
) {

    override fun convert(helper: DefaultViewHolder, item: WzInviteUserBean?) {
        item ?: return

        val avatarIv = helper.getView<RoundedImageView>(R.id.avatarIv)
        val onlineDotIv = helper.getView<View>(R.id.onlineDotIv)
        val subtitleLayout = helper.getView<LinearLayout>(R.id.subtitleLayout)
        val statusTxt = helper.getView<TextView>(R.id.statusTxt)
        val relationTagTxt = helper.getView<TextView>(R.id.relationTagTxt)
        val nameTxt = helper.getView<TextView>(R.id.nameTxt)
        val inviteTxt = helper.getView<TextView>(R.id.inviteTxt)

        // 用户名
        nameTxt.text = item.nickName ?: ""

        // 头像
        ImageLoader.getInstance().displayImage(mContext, avatarIv, item.avatar)

        // 在线状态 - 显示在线小点
        val isOnline = item.isOnline
        // The dot shows only when online; the status text is always visible, with its text and
        // color chosen by the same flag.
        onlineDotIv.visibility = if (isOnline) View.VISIBLE else View.GONE

        // 状态文字：始终显示
        statusTxt.visibility = View.VISIBLE
        statusTxt.text = mContext.getString(
            if (isOnline) R.string.on_line else R.string.txt_offline
        )
        statusTxt.setTextColor(
            UiUtils.resolveColor(if (isOnline) R.color.color_2dcd60 else R.color.white_40)
        )

        // 关系标签
        val relationTagName = item.relationTagName.orEmpty()
        // The tag is hidden when its name is null or empty; its color is resolved from both the
        // tag code and the name.
        relationTagTxt.visibility = if (relationTagName.isNotEmpty()) View.VISIBLE else View.GONE
        relationTagTxt.text = relationTagName
        relationTagTxt.setTextColor(
            UiUtils.resolveColor(
                WzInviteUserBean.resolveRelationTagColor(
                    item.relationTag,
                    item.relationTagName
                )
            )
        )

        // 动态设置 relationTagTxt 的 marginStart
        val spaceDp7 = mContext.resources.getDimensionPixelSize(R.dimen.dimen_7_dp)
        // The cast requires relationTagTxt to sit in a LinearLayout.
        val tagLp = relationTagTxt.layoutParams as LinearLayout.LayoutParams
        // Since statusTxt is set visible above, the margin is 7 dp whenever the tag has text and 0
        // otherwise.
        tagLp.marginStart = if (statusTxt.visibility == View.VISIBLE && relationTagName.isNotEmpty()) {
            spaceDp7
        } else {
            0
        }
        relationTagTxt.layoutParams = tagLp

        // With statusTxt always visible, this always makes the subtitle row visible.
        subtitleLayout.visibility = if (statusTxt.visibility == View.VISIBLE || relationTagName.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // 邀请按钮状态
        updateInviteButton(inviteTxt, item, false)

        // 添加按钮点击监听
        helper.addOnClickListener(R.id.inviteTxt)
    }

    /**
     * 更新邀请按钮状态
     * @param inviteView 邀请按钮视图
     * @param item 用户数据
     * @param forceInvited 为 true 且已邀请时直接显示已邀请文字
     */
    fun updateInviteButton(inviteView: View, item: WzInviteUserBean, forceInvited: Boolean = false) {
        val textView = inviteView as? TextView ?: return
        
        // 确定要显示的文字和状态
        val buttonText: String
        // Only when both forceInvited and isInvited hold is the invited text used directly;
        // otherwise resolveButtonText chooses between the invited and invite strings.
        if (forceInvited && item.isInvited) {
            buttonText = mContext.getString(R.string.txt_wz_invited)
        } else {
            buttonText = item.resolveButtonText(
                mContext.getString(R.string.txt_wz_invited),
                mContext.getString(R.string.txt_wz_invite)
            )
        }
        
        textView.text = buttonText
        // Enabled state and alpha depend on isInvited alone, not on forceInvited, so an invited
        // row shows a disabled button at 50% opacity.
        textView.isEnabled = !item.isInvited
        textView.alpha = if (item.isInvited) 0.5f else 1.0f
        
        // Only the background differs between the two states; the text color is the same in both
        // branches.
        if (item.isInvited) {
            textView.setBackgroundResource(R.drawable.img_wz_invited_btn)
            textView.setTextColor(UiUtils.resolveColor(R.color.color_E0DDFF))
        } else {
            textView.setBackgroundResource(R.drawable.img_wz_invite_btn)
            textView.setTextColor(UiUtils.resolveColor(R.color.color_E0DDFF))
        }
    }
}
