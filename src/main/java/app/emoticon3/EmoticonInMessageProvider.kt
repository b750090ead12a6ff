/*
 * Binds an incoming emoticon message to its row. It makes the cover image long-clickable and
 * rounds its corners. It loads a picture found in the chat manager's emoticon catalog by tab and
 * emoticon id, or the URL carried in the attachment when that lookup gives nothing. The manager is
 * read once per provider through a lazy property, and image load failures go to logLoadError with
 * this class's tag.
 */
package app.emoticon3

import antispam.ChatUserInfo
import app.chatroom.message.LeftMessageProvider
import cn.lannenia.common.view.DynamicImageView
import cn.lannenia.im.IMManager
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.custom.CommandAttachmentUtil
import cn.lannenia.im.custom.emoticon.EmoticonAttachment
import com.lannenia.base.adapter.DefaultViewHolder

class EmoticonInMessageProvider : LeftMessageProvider() {
    override fun getLayoutRes(): Int = R.layout.list_item_message_emoticon_in

    override fun viewType(): Int = 111

    /**
     * Caches the manager on first use; if it was null then, this provider skips the catalog lookup
     * from then on, even once the manager exists.
     */
    private val chatServiceRef: Lazy<ChatUserInfo?> = lazy { chatService }
    override fun convert(
        helper: DefaultViewHolder,
        data: IMessageWrapper,
        position: Int
    ) {
        convertBody(helper, data, position, false)
        val id = R.id.coverView
        // The listener is registered before the attachment check, so rows whose payload is not an
        // EmoticonAttachment still get it but no image.
        helper.addOnLongClickListener(id)
        val attachment = CommandAttachmentUtil.getCommand(data)
        if (attachment !is EmoticonAttachment) return
        val imageView = helper.getView<DynamicImageView>(id) ?: return
        imageView.cornerRadius = imageView.resources.getDimensionPixelSize(R.dimen.dimen_12_dp)
        imageView.setOnLoadErrorListener { logLoadError(it) }
        val directUrl = attachment.url

        // The first read of the lazy value happens here; later reads reuse the cached result.
        val url = (if (!chatServiceRef.isInitialized() || chatServiceRef.value != null) {
            EmoticonHelper.findEmoticon(
                chatServiceRef.value?.getEmoticonTabs(null),
                attachment.tabId,
                attachment.id,
            )
                ?.showUrl
                ?.getDFValue()

        } else {
            null
        }).takeUnless {
            it.isNullOrEmpty()
        } ?: directUrl
        imageView.setImage(url)
    }
    companion object {
        private const val TAG = "EmoticonMessageIn"

        @JvmStatic
        fun logLoadError(url: String?) {
            androidx.constraintlayout.motion.widget.b_2.a("表情加载失败: ", url, TAG)
        }

        private val chatService: ChatUserInfo?
            get() = IMManager.instance
    }
}
