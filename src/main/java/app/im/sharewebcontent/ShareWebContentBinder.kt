/*
 * Fills a share-web-content message cell from its ShareWebContentMsgAttachment: title,
 * description, optional icon, and a click target on the root layout.
 */
package app.im.sharewebcontent

import android.content.Context
import android.widget.ImageView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.custom.CommandAttachmentUtil
import cn.lannenia.im.custom.command.ShareWebContentMsgAttachment
import com.chad.library.adapter.base.BaseViewHolder

object ShareWebContentBinder {
    @JvmStatic
    fun bindShareWebContent(context: Context?, helper: BaseViewHolder, wrapper: IMessageWrapper?, isRight: Boolean) {
        val command = CommandAttachmentUtil.getCommand(wrapper)
        // Any other attachment type leaves the holder untouched.
        if (command !is ShareWebContentMsgAttachment) return
        // Null texts become empty strings, so a reused holder does not show the previous message's
        // text.
        helper.setText(R.id.shareWebTitleTv, command.shareTitle ?: "")
        helper.setText(R.id.shareWebDescTv, command.shareDesc ?: "")
        if (!command.shareIcon.isNullOrEmpty()) {
            val iconView = helper.getView<ImageView>(R.id.shareWebIconIv)
            ImageLoader.getInstance().loadBasic(context, iconView, command.shareIcon)
        }
        // Routes taps on the root to the adapter's item-child click listener.
        helper.addOnClickListener(R.id.shareWebContentRootCl)
    }
}
