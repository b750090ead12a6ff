/*
 * Renders the chat-list message that prompts the user to follow the anchor, registered as view
 * type 125. It reads the message's command attachment and, when it is a follow-anchor guide, shows
 * either a disabled "followed" image or an enabled follow button. In the second case it also
 * registers a child click so the adapter can handle the tap.
 */
package app.seat

import android.widget.ImageView
import app.chatroom.message.BaseMessageProvider
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.custom.CommandAttachmentUtil
import cn.lannenia.im.custom.command.FollowAnchorGuideAttachment
import cn.lannenia.sweet.R
import com.lannenia.base.adapter.DefaultViewHolder

class FollowAnchorGuideProvider : BaseMessageProvider {

    constructor() : super(0)

    /**
     * The type argument is ignored; both constructors pass 0 to the superclass.
     */
    constructor(type: Int) : super(0)

    override fun viewType(): Int {
        return 125
    }

    override fun layout(): Int {
        return R.layout.item_follow_anchor_guide
    }

    override fun convert(helper: DefaultViewHolder, item: IMessageWrapper?, position: Int) {
        // If the message carries any other attachment, the holder is left untouched and keeps
        // whatever a recycled view last showed.
        val attachment = CommandAttachmentUtil.getCommand(item)
        if (attachment is FollowAnchorGuideAttachment) {
            val btn = helper.getView<ImageView>(R.id.tv_follow_btn)
            // Once followed, the button is disabled and not clickable; otherwise it is re-enabled
            // so a recycled view does not stay disabled.
            if (attachment.isFollowed) {
                btn.isEnabled = false
                btn.isClickable = false
                btn.setImageResource(cn.lannenia.im.R.drawable.icon_room_followed_guide)
            } else {
                btn.isEnabled = true
                btn.isClickable = true
                btn.setImageResource(cn.lannenia.im.R.drawable.icon_room_follow_guide)
                helper.addOnClickListener(R.id.tv_follow_btn)
            }

        }
    }
}
