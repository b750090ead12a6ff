/*
 * Binds message rows of view type 106 that carry a banner attachment. The banner image view is
 * passed to ScopedAnimationHost, and the row registers a click listener for that view's id.
 */
package room.message

import app.animation4.ScopedAnimationHost
import app.chatroom.message.BaseMessageProvider
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.custom.CommandAttachmentUtil
import cn.lannenia.im.custom.room.RoomMsgBannerAttachment
import cn.lannenia.sweet.R
import com.lannenia.base.adapter.DefaultViewHolder

class RoomMsgBannerItemProvider : BaseMessageProvider() {
    override fun viewType() = 106

    override fun layout() = R.layout.voice_msg_item_banner

    override fun convert(helper: DefaultViewHolder, data: IMessageWrapper, position: Int) {
        helper.also { h ->
            when (val command = CommandAttachmentUtil.getCommand(data)) {
                is RoomMsgBannerAttachment -> {
                    val view: RoundedImageView? = h.getView(R.id.roomMsgBannerIv)
                    view?.also {
                        // Fall back to a plain image load when the animated one is not started
                        if (!ScopedAnimationHost.startScopedAnimation(it, command.img_url)) {
                            ImageLoader.getInstance().loadImage(it.context, it, command.img_url)
                        }
                    }
                    // Registered even when the image view lookup returned null.
                    h.addOnClickListener(R.id.roomMsgBannerIv)
                }
            }
        }
    }

}
