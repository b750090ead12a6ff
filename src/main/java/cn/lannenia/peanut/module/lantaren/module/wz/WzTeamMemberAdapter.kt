/*
 * Binds team rows, where each item is either a real member shown with avatar and nickname or an
 * invite slot shown as an invite button. Two adapter-wide flags control the remove icon on member
 * rows and the state of the invite button. Rows already on screen show a changed flag only after
 * they are rebound. Both child views report clicks to the adapter's item-child listener.
 */
package cn.lannenia.peanut.module.lantaren.module.wz

import app.chat.safe.AccountManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import app.lantaren.team.WzTeamMemberBean

class WzTeamMemberAdapter : BaseQuickAdapter<WzTeamMemberBean, DefaultViewHolder>(R.layout.item_wz_team_member, ArrayList()) {

    /**
     * When true, every member row shows the remove icon. When false, only the current account's
     * own row shows it.
     */
    var canRemove: Boolean = false
    var inviteEnabled: Boolean = true

    override fun convert(helper: DefaultViewHolder, item: WzTeamMemberBean?) {
        item ?: return
        val avatarIv = helper.getView<RoundedImageView>(R.id.memberAvatarIv)
        val inviteIv = helper.getView<ImageView>(R.id.inviteIv)
        val removeIv = helper.getView<ImageView>(R.id.removeIv)
        val nameTxt = helper.getView<TextView>(R.id.memberNameTxt)

        // Invite slots reuse the member layout. A disabled invite is dimmed to half opacity on
        // both icon and label, and the icon is disabled.
        if (item.inviteSlot) {
            avatarIv.visibility = View.GONE
            inviteIv.visibility = View.VISIBLE
            inviteIv.isEnabled = inviteEnabled
            inviteIv.alpha = if (inviteEnabled) 1f else 0.5f
            removeIv.visibility = View.GONE
            nameTxt.text = mContext.getString(R.string.txt_wz_invite)
            nameTxt.alpha = if (inviteEnabled) 1f else 0.5f
        } else {
            avatarIv.visibility = View.VISIBLE
            inviteIv.visibility = View.GONE
            nameTxt.text = item.nickName.orEmpty()
            nameTxt.alpha = 1f
            nameTxt.isSelected = true
            ImageLoader.getInstance().display(mContext, avatarIv, item.avatar)
            // The current account can always see its own remove icon, whatever canRemove is set
            // to.
            removeIv.visibility = if (canRemove || AccountManager.isSelf(item.uid)) View.VISIBLE else View.GONE
        }
        helper.addOnClickListener(R.id.inviteIv, R.id.removeIv)
    }
}
