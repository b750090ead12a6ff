/*
 * Renders an outgoing emoticon message in the right-hand layout. After the base binding it makes
 * the cover view long-clickable and gives the image rounded corners. It then shows the catalog URL
 * found by tab and emoticon id, or the attachment's own URL when the lookup yields null or an
 * empty string. It has its own layout, view type and log tag.
 */
package app.emoticon3

import antispam.ChatUserInfo
import app.chatroom.message.RightMessageProvider
import cn.lannenia.common.view.DynamicImageView
import cn.lannenia.im.IMManager
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.custom.CommandAttachmentUtil
import cn.lannenia.im.custom.emoticon.EmoticonAttachment
import com.lannenia.base.adapter.DefaultViewHolder

class EmoticonOutMessageProvider : RightMessageProvider() {
    /**
     * Lazy holder around IMManager.instance; once it resolves to null the condition below stays
     * false for this provider, so the catalog is never consulted again.
     */
    private val chatServiceRef: Lazy<ChatUserInfo?> = lazy { chatService }
    override fun getLayoutRes(): Int = R.layout.list_item_message_emoticon_out

    override fun viewType(): Int = 112

    override fun convert(
        helper: DefaultViewHolder,
        wrapper: IMessageWrapper?,
        position: Int
    ) {
        super.convert(helper, wrapper, position)
        val id = R.id.coverView
        helper.addOnLongClickListener(id)
        val attachment = CommandAttachmentUtil.getCommand(wrapper)
        if (attachment !is EmoticonAttachment) return
        val imageView = helper.getView<DynamicImageView>(id) ?: return
        imageView.cornerRadius = imageView.resources.getDimensionPixelSize(R.dimen.dimen_12_dp)
        imageView.setOnLoadErrorListener { logLoadError(it) }
        val directUrl = attachment.url

        // Example: an attachment with a null or empty tabId searches every tab; if the matching
        // item's showUrl gives an empty string, attachment.url is used.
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
        private const val TAG = "EmoticonMessageOut"
        private val chatService: ChatUserInfo?
            get() = IMManager.instance

        @JvmStatic
        fun logLoadError(url: String?) {
            androidx.constraintlayout.motion.widget.b_2.a("表情加载失败: ", url, TAG)
        }
    }
}
