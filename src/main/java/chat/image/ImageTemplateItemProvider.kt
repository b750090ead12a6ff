/*
 * Binds an image-template chat message to its list row. When the message's command attachment is
 * an ImageTemplateMsgAttachment, it reports a view event, registers a click on the image, sizes
 * the card and loads the picture. The card width is the shorter screen side minus 80dp. Its height
 * keeps the image's aspect ratio, or uses a fixed 240:150 ratio once the attachment is expired,
 * and in that case a bundled expired drawable replaces the image.
 */
package chat.image

import analytics2.AnalyticsReporter
import android.text.TextUtils
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.chatroom.message.BaseMessageProvider
import app.util.DensityUtils
import app.util.JsonParams
import cn.ralvitor.image.ImageLoader
import cn.lannenia.im.IMManager
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.custom.CommandAttachmentUtil
import cn.lannenia.im.custom.command.ImageTemplateMsgAttachment
import cn.lannenia.utils.ScreenUtil
import com.lannenia.base.adapter.DefaultViewHolder
import cn.ralvitor.image.ImageLoader.ImageOptions

class ImageTemplateItemProvider : BaseMessageProvider() {
    override fun convert(
        helper: DefaultViewHolder,
        imMessage: IMessageWrapper?,
        position: Int
    ) {
        val attachment = CommandAttachmentUtil.getCommand(imMessage)
        // Any other attachment type leaves the holder's views unchanged, including the size and
        // image from an earlier bind.
        if (attachment is ImageTemplateMsgAttachment) {
            val currentUid = IMManager.uid
            val sender = imMessage?.sessionId
            val receiver = imMessage?.contactId
            val reportParams = JsonParams().apply {
                put("picture_id", attachment.imageId)
                put("share_type", 0)
                put("send_uid", receiver)
                // send_uid carries the contact id. receive_uid falls back to the current IM uid
                // when the session and contact ids are equal, and otherwise carries the session
                // id.
                put(
                    "receive_uid",
                    if (TextUtils.equals(sender, receiver)) currentUid else sender
                )
            }
            AnalyticsReporter.reportViewWithExtra(
                mContext,
                -302,
                22,
                reportParams.json.toString()
            )
            helper.addOnClickListener(
                R.id.imageTemplateIv
            )
            // A missing width or height becomes 0, which skips the resize below and keeps whatever
            // size the card already has.
            val imageHeight = attachment.imageHeight ?: 0
            val imageWidth = attachment.imageWidth ?: 0
            (helper.getView<CardView>(R.id.rootView))?.apply {
                (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    if (imageHeight > 0 && imageWidth > 0) {
                        val screenWidth = ScreenUtil.getScreenWidth(mContext)
                        val screenHeight = ScreenUtil.getScreenHeight(mContext)
                        val maxWidth =
                            (if (screenHeight > screenWidth) screenWidth else screenHeight) - DensityUtils.dp2px(
                                mContext,
                                80f
                            )
                        // Example: a 1080px shorter side at density 3 gives 1080 - 240 = 840, and
                        // a 600x400 image then gives 840 * 400 / 600 = 560. The Float divisor
                        // keeps the fraction until the final toInt.
                        var height = (maxWidth * imageHeight / imageWidth.toFloat()).toInt()
                        if (attachment.isExpired) {
                            // An expired attachment ignores the image ratio: 840 * 150 / 240 gives
                            // 525.
                            height = (maxWidth * 150 / 240f).toInt()
                        }
                        // The same params object is passed back in, so the view requests a new
                        // layout with the changed height and width.
                        setLayoutParams(
                            this.apply {
                                this.height =
                                    height
                                this.width =
                                    maxWidth
                            })
                    }
                }
            }
            ImageLoader.getInstance().loadWithOption(
                mContext,
                helper.getView<ImageView>(R.id.imageTemplateIv),
                if (attachment.isExpired) R.drawable.image_share_expired_message_template else attachment.image,
                ImageOptions(
                    R.drawable.shape_white_r12,
                    R.drawable.shape_white_r12
                )
            )
        }
    }

    override fun layout() = R.layout.layout_image_template_msg_item

    override fun viewType() = 96
}
