/*
 * Binds a share-template message into a chat row. It reads the template from the message's command
 * attachment, reports a view event, then sizes the card from the template image's dimensions and
 * loads the picture. The report and the image click listener run on every bind, even when no
 * template is found; sizing and loading need one.
 */
package app.chat.shareTemplate

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import androidx.cardview.widget.CardView
import app.util.DensityUtils
import app.util.JsonParams
import analytics2.AnalyticsReporter
import cn.ralvitor.image.ImageLoader
import cn.lannenia.im.IMManager
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.custom.CommandAttachmentUtil
import cn.lannenia.im.custom.command.ShareTemplateMsgAttachment
import cn.lannenia.utils.ScreenUtil
import com.chad.library.adapter.base.BaseViewHolder
import kotlin.math.min

object ShareTemplateBinder {
    @JvmStatic
    fun bindShareTemplate(context: Context?, helper: BaseViewHolder, data: IMessageWrapper?, isOut: Boolean) {
        val template =
            (CommandAttachmentUtil.getCommand(data) as? ShareTemplateMsgAttachment)?.shareTemplate
        val mineId = IMManager.getUid()
        val sessionId = data?.sessionId
        val contactId = data?.contactId
        val analyticsParams = JsonParams().apply {
            put("picture_id", template?.imageId)
            put("share_type", 1)
            put("send_uid", contactId)
            // TextUtils.equals treats two nulls as equal, so when the session and contact ids
            // match, or are both null, the current user is reported as the receiver.
            put("receive_uid", if (TextUtils.equals(sessionId, contactId)) mineId else sessionId)
        }
        AnalyticsReporter.reportViewWithExtra(
            context,
            -302,
            22,
            analyticsParams.json.toString()
        )
        helper.addOnClickListener(R.id.shareImageIv)
        template?.let {
            val imageHeight = it.imageHeight ?: 0
            val imageWidth = it.imageWidth ?: 0
            val baseView = helper.getView<CardView>(R.id.rootLayout)
            val baseLayoutParams = baseView.layoutParams
            if (imageHeight > 0 && imageWidth > 0) {
                // The shorter screen side keeps the width the same in either orientation. Example:
                // on a 1080 px side where 150 dp is 450 px, the width is 1080 − 450 = 630 against
                // a cap of 648, so the card is 630 px wide.
                val screenSize =
                    min(ScreenUtil.getScreenWidth(context), ScreenUtil.getScreenHeight(context))
                // 减去左右两侧共 150dp 的边距
                val width_dp = (screenSize - DensityUtils.dp2px(context, 150f)).toFloat()
                // 图片最大宽度为屏幕宽度的60%
                val max_img_width = screenSize * 0.6f
                // 图片实际宽度
                val realImageWidth = (if (width_dp > max_img_width) max_img_width else width_dp).toInt()
                // Keeps the image's aspect ratio: an 800×600 image at 630 px wide gives 472.5,
                // stored as 472.
                var realImageHeight = (realImageWidth * imageHeight).toFloat() / imageWidth
                // Expired templates use a fixed 240:150 ratio instead, so 630 px gives 393. This
                // is only reached when both dimensions are positive.
                if (it.isExpired) {
                    // 超时使用默认样式
                    realImageHeight = 150 * realImageWidth / 240f
                }
                // Nothing is resized while the card has no layout params; reassigning them
                // requests a new layout.
                baseLayoutParams?.let {
                    baseLayoutParams.height = realImageHeight.toInt()
                    baseLayoutParams.width = realImageWidth
                    baseView.layoutParams = baseLayoutParams
                }

            }
            ImageLoader.getInstance().load(
                context,
                helper.getView<ImageView>(R.id.shareImageIv),
                if (it.isExpired) R.drawable.image_share_expired_message_template else it.image
            )

        }
    }
}
