/*
 * Binds a shared H5 game card into a chat list row: it reads the message's command attachment,
 * casts it to ShareH5GameContentMsgAttachment, and fills the title, description and icon views. It
 * then registers the card root with the adapter's child-click mechanism. Every provider in this
 * package calls it after its base class has drawn the common parts of the row.
 */
package message.share

import android.content.Context
import android.view.View
import android.widget.ImageView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.custom.CommandAttachmentUtil
import cn.lannenia.im.custom.command.ShareH5GameContentMsgAttachment
import app.util.Logger2
import com.chad.library.adapter.base.BaseViewHolder

object ShareContentHelper {
    @JvmStatic
    fun bindContent(
        context: Context?,
        helper: BaseViewHolder,
        data: IMessageWrapper?,
        isWeb: Boolean
    ) {
        // A message whose command is missing or of another attachment type returns before any view
        // is touched, so a recycled row keeps whatever the previous bind left in it.
        val command = CommandAttachmentUtil.getCommand(data) as? ShareH5GameContentMsgAttachment ?: return
        Logger2.logVerbose(
            "game_h5_share_tag",
            "ShareH5GameContentConvert convert====> ${command}"
        )
        helper.setText(
            R.id.shareH5GameTitleTv,
            command.shareTitle ?: ""
        )
        helper.setText(
            R.id.shareH5GameDescTv,
            command.shareDesc ?: ""
        )
        // A null or empty icon skips loading and clears the image view.
        if (!(command.shareIcon.isNullOrEmpty())) {
            try {
                // Errors thrown while loading the icon are printed and swallowed, so the title and
                // description are still shown and the click is still registered below.
                ImageLoader.getInstance().displayImage(
                    context,
                    helper.getView<View>(R.id.shareH5GameIconIv) as ImageView,
                    command.shareIcon
                )
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } else {
            (helper.getView<View>(R.id.shareH5GameIconIv) as? ImageView)?.setImageDrawable(null)
        }
        // This registers the root with BaseViewHolder's item-child click callback instead of
        // setting a listener directly, so the adapter decides what a tap does.
        helper.addOnClickListener(R.id.shareH5GameContentRootCl)
    }
}
