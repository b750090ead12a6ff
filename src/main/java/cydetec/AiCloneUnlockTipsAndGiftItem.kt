/*
 * Binds an unlock-progress tip that may carry a send-gift button, under view type 120. It loads
 * the left icon and the reminder text. When giftEntrance exists, it shows the button and,
 * optionally, its icon. It then sets the label and enabled state from a flag stored in the IM
 * message's local extension, registers the click and reports a view analytics event. Without
 * giftEntrance the button is hidden.
 */
package cydetec

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.utils.toJsonString
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMMessageWrapper
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.custom.CommandAttachmentUtil
import cn.lannenia.im.custom.welratro.AiCloneUnlockProgressAndGiftAttachment
import com.lannenia.base.adapter.DefaultViewHolder
import app.util.ViewUtils
import app.util.JsonParams
import analytics2.AnalyticsReporter
import app.chatroom.message.BaseMessageProvider
import cn.ralvitor.image.ImageLoader as IImageLoader

/**
 * 礼物
 */
class AiCloneUnlockTipsAndGiftItem : BaseMessageProvider() {

    override fun viewType(): Int {
        return 120
    }

    override fun layout(): Int {
        return R.layout.include_ai_unlock_progress_and_gift_tips
    }

    override fun convert(helper: DefaultViewHolder, data: IMessageWrapper, position: Int) {
        val command = CommandAttachmentUtil.getCommand(data)
        if (command is AiCloneUnlockProgressAndGiftAttachment) {
            // 图标
            val leftIcon = helper.getView<ImageView>(R.id.iv_left_icon)
            // 提示
            val tipsContent = helper.getView<TextView>(R.id.tv_tips_content)
            leftIcon?.let {
                ImageLoader.getInstance().loadBasic(it.context, it, command.leftIcon)
            }
            tipsContent?.text = command.remindMsg
            //用户赠送礼物
            val llSendGift = helper.getView<LinearLayout>(R.id.ll_send_gift)
            if (command.giftEntrance != null) {
                ViewUtils.setViewVisibility(llSendGift, View.VISIBLE)
                val ivGiftIcon = helper.getView<ImageView>(R.id.iv_gift_icon)
                val tvGiftSend = helper.getView<TextView>(R.id.tv_gift_send)
                // The gift icon is shown only when leftIconStatus is exactly 1. Any other value,
                // or null, hides it.
                if (command.giftEntrance?.leftIconStatus == 1) {
                    ViewUtils.setViewVisibility(ivGiftIcon, View.VISIBLE)
                    ImageLoader.getInstance().loadInto(
                        ivGiftIcon.context, ivGiftIcon, command.giftEntrance?.leftIcon,
                        IImageLoader.ImageOptions(0, 0, ImageView.ScaleType.CENTER_CROP)
                    )
                } else {
                    ViewUtils.setViewVisibility(ivGiftIcon, View.GONE)
                }
                // The sent flag is read from the message's local extension under
                // ai_clone_send_gift_flag. Non-IMMessageWrapper data, a missing key or a
                // non-Boolean value all count as not sent.
                val hasSendGift = if (data is IMMessageWrapper) {
                    data.getmIMMessage()?.localExtension?.get("ai_clone_send_gift_flag") as? Boolean ?: false
                } else {
                    false
                }
                // Once sent, the label switches to the done text and the button is disabled and
                // dimmed to half opacity. Otherwise it is re-enabled at full opacity, which reused
                // rows need.
                if (hasSendGift) {
                    tvGiftSend.setText(R.string.txt_ai_clone_send_gift_done)
                    llSendGift.isEnabled = false
                    llSendGift.alpha = 0.5f
                } else {
                    tvGiftSend.setText(R.string.txt_ai_clone_send_gift)
                    llSendGift.isEnabled = true
                    llSendGift.alpha = 1f
                }
                helper.addOnClickListener(R.id.ll_send_gift)
                // The extra JSON carries the anchor uid and the gift function type.
                val params = JsonParams()
                params.put("to_uid", command.anchorUid)
                params.put("function_type", command.giftEntrance?.functionType)
                val extra = params.toJsonString()
                // This runs on every bind where the gift entry is visible, so scrolling the row
                // back into view reports the event again.
                AnalyticsReporter.reportViewWithExtra(mContext, -401, 22, extra)
            } else {
                ViewUtils.setViewVisibility(llSendGift, View.GONE)
            }
        }
    }
}
