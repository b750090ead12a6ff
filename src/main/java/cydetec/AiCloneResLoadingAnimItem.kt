/*
 * Binds the placeholder row shown while an AI clone reply loads, under view type 119. It sets the
 * clone's avatar with a label foreground and starts the dot animation.
 */
package cydetec

import android.annotation.SuppressLint
import cn.lannenia.common.view.AvatarView
import cn.lannenia.common.view.DotLoadingView
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.custom.CommandAttachmentUtil
import cn.lannenia.im.custom.welratro.AICloneMsgResLoadingAnimAttachment
import com.lannenia.base.adapter.DefaultViewHolder
import app.chatroom.message.BaseMessageProvider

class AiCloneResLoadingAnimItem : BaseMessageProvider() {

    override fun viewType(): Int {
        return 119
    }

    override fun layout(): Int {
        return R.layout.list_item_ai_res_loading_anim_msg
    }

    /**
     * Suppresses the lint warning for the Context.getDrawable call used for the avatar foreground.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    override fun convert(helper: DefaultViewHolder, data: IMessageWrapper, position: Int) {
        val command = CommandAttachmentUtil.getCommand(data)
        // Any other attachment type leaves the row untouched, so the reused holder keeps its
        // earlier avatar.
        if (command is AICloneMsgResLoadingAnimAttachment) {
            val aiCloneAvatar = command.aiCloneAvatar
            helper.getView<AvatarView>(R.id.iv_avatar)?.apply {
                applyFullWidthConstraint()
                setAvatarForeGround(mContext.getDrawable(R.drawable.ic_ai_avatar_label_in_avatar))
                setAvatarLayers(aiCloneAvatar, "")
            }
            helper.getView<DotLoadingView>(R.id.dotLoadingView)?.apply {
                // The animation is started again on every bind of this row.
                startAnimation()
            }
        }
    }
}
