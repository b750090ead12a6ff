/*
 * Renders a chat-room message carrying a CPPKUpdateConfessionSeatAttachment: the seat's screen
 * message becomes highlighted, tappable text inside a bubble. convert first gives the TextView a
 * plain drawable bubble. When an image URL is present, it loads that image asynchronously, and
 * setBubbleBackground turns the bitmap into a nine-patch background. The TextView's tag holds the
 * URL being loaded, so a callback that arrives after the row was rebound to another message is
 * dropped.
 */
package app.lantaren.adapter

import android.graphics.Bitmap
import android.graphics.drawable.NinePatchDrawable
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import app.animation4.ImageLoader
import app.chatroom.message.BaseMessageProvider
import ninepatch.NinePatchHelper
import app.util.DensityUtils
import cn.lannenia.common.CommonUtils2
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.custom.CommandAttachmentUtil
import cn.lannenia.im.custom.cp.CPPKUpdateConfessionSeatAttachment
import cn.lannenia.sweet.R
import com.lannenia.base.adapter.DefaultViewHolder

class ConfessionSeatMessageItem : BaseMessageProvider() {

    override fun layout(): Int {
        return R.layout.item_message_voice_room_base
    }

    override fun viewType(): Int {
        return 98
    }

    override fun convert(
        helper: DefaultViewHolder,
        message: IMessageWrapper?,
        position: Int
    ) {
        // A message whose command is not this attachment type is left unbound, so the row keeps
        // whatever it showed before.
        val command = CommandAttachmentUtil.getCommand(message)
        if (command is CPPKUpdateConfessionSeatAttachment) {
            val spannableString = CommonUtils2.applyHighlightSpans(
                mContext,
                command.confSeat?.screenMsg,
                command.confSeat?.hl_texts,
                cn.dorlalin.rtc.R.color.white,
                clickListener
            )
            val textView = helper.getView<TextView>(cn.dorlalin.rtc.R.id.tv_content)
            textView.text = spannableString
            // Clickable spans in the highlighted text only receive taps when LinkMovementMethod is
            // set on the TextView.
            textView.movementMethod = LinkMovementMethod.getInstance()
            // The default bubble is reset on every bind, so a recycled row never keeps an earlier
            // message's image bubble while the new one loads or when no image is given.
            setDefaultBubble(textView)
            val bubbleImg = command.confSeat?.screenBubbleAndroid ?: ""
            textView.tag = bubbleImg
            if (bubbleImg.isNotEmpty()) {
                ImageLoader.loadBitmapDefault(
                    mContext,
                    bubbleImg,
                    object : ImageLoader.EmptyImageCallback<Bitmap>() {
                        override fun onSuccess(resource: Bitmap?, view: View?) {
                            // The row may have been rebound since the load started; e.g. URL A
                            // requested, row reused for URL B, tag now B, so A's bitmap is
                            // ignored.
                            if (textView.tag != bubbleImg) {
                                return
                            }
                            setBubbleBackground(
                                textView!!,
                                resource,
                                bubbleImg
                            )
                        }
                    })
            }
        }
    }

    private
    fun setDefaultBubble(view: TextView) {
        val paddingVertical = DensityUtils.dpToPx(mContext, 6f)
        val paddingHorizontal = DensityUtils.dpToPx(mContext, 10f)
        view.setPadding(
            paddingHorizontal,
            paddingVertical,
            paddingHorizontal,
            paddingVertical
        )
        view.apply {
            setBackgroundResource(cn.lannenia.sweet.R.drawable.shape_room_message_bg)
        }
    }

    private
    fun setBubbleBackground(view: TextView, resource: Bitmap?, bubbleImg: String?) {
        // A missing or recycled bitmap leaves the default bubble and padding from setDefaultBubble
        // in place.
        if (resource == null || resource.isRecycled) {
            return
        }
        val paddingVertical = DensityUtils.dpToPx(mContext, 6f)
        val paddingHorizontal = DensityUtils.dpToPx(mContext, 10f)
        view.setPadding(
            paddingHorizontal,
            paddingVertical,
            paddingHorizontal,
            paddingVertical
        )
        view.minHeight = DensityUtils.dpToPx(mContext, 42F)
        val bitmap = resource
        // The nine-patch chunk is read from the bitmap itself and handed to the drawable both as
        // raw bytes and as its padding Rect.
        val ninePatchHelper = NinePatchHelper.create(bitmap)
        val ckt = ninePatchHelper.getChunk(bitmap)
        val roomBackgroundDrawable =
            NinePatchDrawable(
                mContext.resources,
                ninePatchHelper.createNinePatchBitmap(mContext.resources, bitmap, ckt),
                ckt.toBytes(),
                ckt.padding,
                bubbleImg
            )
        view.background = roomBackgroundDrawable
    }
}
