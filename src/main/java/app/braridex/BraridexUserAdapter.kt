/*
 * Binds UserBean items into rows that show an avatar, a name, an interaction description and an
 * action label. The avatar goes through ImageLoader with the avatar transform when the bean
 * reports hidden media, and otherwise through the LiveAvatarView's own loader. A positive
 * lantaRenId switches on the avatar background and sound wave. Text fields fall back to empty
 * strings, and the description and action views collapse when they have nothing to show.
 */
package app.braridex

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.module.message.braridex.data.UserBean
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.LiveAvatarView
import cn.lannenia.sweet.R
import com.chad.library.adapter4.BaseQuickAdapter
import transform.ReencounterTransforms
import com.chad.library.adapter4.viewholder.QuickViewHolder as BaseViewHolder2

class BraridexUserAdapter : BaseQuickAdapter<UserBean, BaseViewHolder2>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        return BaseViewHolder2(R.layout.braridex_dialog_user_item, parent)
    }

    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int, item: UserBean?) {
        // A null item leaves the row unbound.
        item ?: return
        val avatarLiveView = holder.getView<LiveAvatarView>(R.id.braridexUserAvatarLiveView)
        val nameTxt = holder.getView<TextView>(R.id.braridexUserNameTxt)
        val descTxt = holder.getView<TextView>(R.id.braridexUserDescTxt)
        val relationTxt = holder.getView<TextView>(R.id.braridexUserActionTxt)
        // Only a positive lantaRenId counts as live; zero or negative does not.
        val isLive = item.lantaRenId > 0L
        // Hidden media loads straight into the inner avatarView with the default avatar options
        // and the avatar transform, instead of going through loadAvatar.
        if (item.isMediaHidden()) {
            ImageLoader.getInstance().loadWithTransform(
                avatarLiveView.context,
                avatarLiveView.avatarView,
                item.avatar,
                UiUtils.defaultAvatarOptions(),
                ReencounterTransforms.avatarTransform()
            )
        } else {
            avatarLiveView.loadAvatar(item.avatar)
        }
        // Both visibility calls run for every item, so a recycled row that last showed a live user
        // is switched off again when the new user is not live.
        avatarLiveView.setAvatarBgVisible(isLive)
        avatarLiveView.setSoundWaveVisible(isLive)
        // The background drawable is set only for live users; for others it is hidden by the
        // visibility call above.
        if (isLive) {
            avatarLiveView.setAvatarBg(R.drawable.trend_list_avatar_bg)
        }
        nameTxt.text = item.nickName ?: ""
        descTxt.text = item.interactionDesc ?: ""
        // The description is hidden when it is null, empty or whitespace only, so "  " is set as
        // text but the view is GONE.
        descTxt.visibility = if (!item.interactionDesc.isNullOrBlank()) View.VISIBLE else View.GONE
        // A null action or null text gives "", and surrounding spaces are trimmed, so " Follow "
        // shows "Follow" while whitespace-only text hides the label.
        val relationText = item.action?.text?.trim().orEmpty()
        relationTxt.text = relationText
        relationTxt.visibility = if (relationText.isEmpty()) View.GONE else View.VISIBLE
    }
}
