/*
 * Renders a chat-room fans-group message. convert takes the attachment from the message wrapper,
 * logs it lazily, sets a rounded background from the attachment's colour, and builds highlight and
 * image spans over the description text. It then replaces a placeholder in that text with a badge
 * image. The badge loads asynchronously, so a bind token stored as a view tag lets the callback
 * detect that a recycled view now shows another message. Taps on highlights go to
 * handleFansTagClick, which may report an analytics click before passing the tag on to the click
 * listener.
 */
package app.seat

import analytics2.AnalyticsReporter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.PaintDrawable
import android.net.Uri
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.widget.TextView
import app.chatroom.message.BaseMessageProvider
import app.json.JsonUtils
import app.util.CenteredImageSpan
import app.util.DensityUtils
import app.util.Logger2
import app.util.ParamMap
import cn.lannenia.common.CommonUtils2
import cn.lannenia.common.span.ImageSpanHelper
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.bean.welvilio.WelviLioMsgBadgeInfo
import cn.lannenia.im.custom.CommandAttachmentUtil
import cn.lannenia.im.custom.room.LantaRenWelviLioMsgAttachment
import cn.lannenia.im.view.WelviLioTagView
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * 语音房间粉丝团消息 item。
 */
class LantaRenWelviLioMsgItem : BaseMessageProvider() {

    /**
     * Pixel size for both sides of the image spans; 0 means not yet computed, and convert fills it
     * from 18dp on first bind.
     */
    private var iconSize = 0
    /**
     * Pixel corner radius for the colour background; 0 means unset, and convert fills it from 6dp
     * on first bind.
     */
    private var cornerRadius = 0

    override fun layout(): Int = cn.lannenia.sweet.R.layout.item_message_voice_room_broadcast

    override fun viewType(): Int = 135

    override fun convert(helper: DefaultViewHolder, wrapper: IMessageWrapper?, position: Int) {
        val attachment = CommandAttachmentUtil.getCommand(wrapper) as? LantaRenWelviLioMsgAttachment
        val contentView = helper.getView<TextView>(cn.dorlalin.rtc.R.id.tv_content)
        // Clearing the token means a badge callback still pending from an earlier bind of this
        // recycled view finds no match and leaves the text alone.
        if (attachment == null) {
            contentView?.setTag(R.id.fans_group_msg_bind_token, null)
            return
        }
        logDisplay(attachment, wrapper, position)
        if (iconSize == 0) iconSize = DensityUtils.dp2px(mContext, 18f)
        if (cornerRadius == 0) cornerRadius = DensityUtils.dp2px(mContext, 6f)
        // Throws if the layout has no tv_content view.
        applyBackgroundColor(contentView!!, attachment.getSM()?.backgroundColor)
        val baseContent = attachment.getDesc(true).toString()
        val contentSpan = CommonUtils2.applyHighlightSpans(
            mContext,
            baseContent,
            attachment.getHighLights(),
            cn.dorlalin.rtc.R.color.white
        ) { tag -> handleFansTagClick(tag) }
        // Image spans are added before the text is set, so the first layout already includes them.
        ImageSpanHelper.applyImageSpans(mContext, contentView, contentSpan, iconSize, iconSize)
        contentView.text = contentSpan
        contentView.movementMethod = LinkMovementMethod.getInstance()
        // Runs after the text is set, because it either strips the placeholder from what is shown
        // or later swaps in the badge span.
        bindFansTagBadge(contentView, contentSpan, attachment.getSM()?.welviLio, wrapper, position)
    }

    /**
     * Uses a rounded PaintDrawable when the colour text parses and returns early; a null or empty
     * colour, or a parse that throws, falls through to the default background resource.
     */
    private fun applyBackgroundColor(textView: TextView, colorText: String?) {
        if (!TextUtils.isEmpty(colorText)) {
            try {
                val color = CommonUtils2.parseColorOrZero(colorText!!)
                val drawable = PaintDrawable(color)
                drawable.setCornerRadius(cornerRadius.toFloat())
                textView.background = drawable
                return
            } catch (_: Exception) {}
        }
        textView.setBackgroundResource(cn.lannenia.sweet.R.drawable.shape_room_message_bg)
    }

    /**
     * 将占位符替换为粉丝团徽章图标。
     */
    private fun bindFansTagBadge(
        contentView: TextView,
        contentSpan: android.text.SpannableString,
        welviLio: WelviLioMsgBadgeInfo?,
        wrapper: IMessageWrapper?,
        position: Int
    ) {
        // Any failure is logged and swallowed, so the text set in convert stays as it is.
        try {
            val fullText = contentSpan.toString()
            // 粉丝团徽章占位符
            val tagStart = fullText.indexOf("[#fans_group_tag#]")
            // The token is the message id, or "pos_<position>" when the id is null or empty; for
            // example, position 7 without an id gives "pos_7". It is stored even when the text has
            // no placeholder, so stale callbacks for this view are ignored.
            val bindToken = wrapper?.messageId?.takeIf { it.isNotEmpty() } ?: "pos_$position"
            contentView.setTag(R.id.fans_group_msg_bind_token, bindToken)
            if (tagStart < 0) return
            // tagEnd is exclusive; a placeholder found at index 5 gives the range 5 to 23, since
            // the marker has 18 characters.
            val tagEnd = tagStart + "[#fans_group_tag#]".length
            // With no badge info, the placeholder is removed rather than shown as literal text.
            if (welviLio == null) {
                removeTagPlaceholder(contentView, contentSpan, tagStart, tagEnd)
                return
            }
            val welviLioTagView = WelviLioTagView(mContext)
            // The callback may run after the view has been rebound; applyFansTagSpan checks the
            // token before touching the view.
            welviLioTagView.loadBadgeIcon(welviLio) {
                applyFansTagSpan(contentView, bindToken, welviLioTagView, contentSpan, tagStart, tagEnd)
            }
        } catch (e: Exception) {
            Logger2.logVerboseWithError(TAG, "Failed to bind fans group tag", e)
        }
    }

    /**
     * 绑定粉丝团徽章截图的 ImageSpan。
     */
    private fun applyFansTagSpan(
        contentView: TextView,
        bindToken: String,
        welviLioTagView: WelviLioTagView,
        contentSpan: android.text.SpannableString,
        tagStart: Int,
        tagEnd: Int
    ) {
        val boundToken = contentView.getTag(R.id.fans_group_msg_bind_token)
        // A mismatch means the view now shows another message, so the captured badge must not be
        // written into it.
        if (boundToken != bindToken) return
        try {
            val bitmap = welviLioTagView.captureBitmap()
            // With no bitmap, the placeholder is removed so the raw marker never stays visible.
            if (bitmap == null) {
                removeTagPlaceholder(contentView, contentSpan, tagStart, tagEnd)
                return
            }
            val drawable = BitmapDrawable(mContext.resources, bitmap).apply {
                // ImageSpan measures the drawable by its bounds, so they are set to the bitmap's
                // pixel size.
                setBounds(0, 0, bitmap.width, bitmap.height)
            }
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at either
            // edge of the placeholder range.
            contentSpan.setSpan(
                CenteredImageSpan(drawable, 0),
                tagStart,
                tagEnd,
                android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Reassigning the text makes the view show the span just added to contentSpan.
            contentView.text = contentSpan
        } catch (e: Exception) {
            Logger2.logVerboseWithError(TAG, "Failed to bind fans group tag span", e)
            removeTagPlaceholder(contentView, contentSpan, tagStart, tagEnd)
        }
    }

    /**
     * 处理点击行为：上报点击并回调点击监听。
     */
    private fun handleFansTagClick(uid: String) {
        // The report runs first and ignores tags that are not user-profile links; the listener
        // gets the raw tag either way.
        reportTrendUserClick(uid)
        clickListener?.onLinkClick(uid)
    }

    /**
     * 移除占位符文本。
     */
    private fun removeTagPlaceholder(
        contentView: TextView,
        contentSpan: android.text.SpannableString,
        tagStart: Int,
        tagEnd: Int
    ) {
        try {
            // Works on a copy, so contentSpan keeps its indices; removing the range shifts the
            // text after it left by tagEnd minus tagStart characters.
            val updated = android.text.SpannableStringBuilder(contentSpan).apply {
                replace(tagStart, tagEnd, "")
            }
            contentView.text = updated
        } catch (e: Exception) {
            Logger2.logVerboseWithError(TAG, "Failed to remove fans group tag placeholder", e)
        }
    }

    companion object {
        private const val TAG = "fans_group_msg"
        /**
         * Called only from the lambda given to logVerboseLazy, so the JSON serialisation runs only
         * if that logger invokes it.
         */
        private fun buildDebugInfo(
            wrapper: IMessageWrapper?,
            position: Int,
            attachment: LantaRenWelviLioMsgAttachment
        ): String {
            val messageId = wrapper?.messageId
            val builder = StringBuilder("LantaRenWelviLioMsgItem display, ")
                .append("messageId=").append(messageId)
                .append(", position=").append(position).append("\n")
                .append("s_m=")
                .append(JsonUtils.toJson(attachment.getSM()))
            return builder.toString()
        }
    }

    private fun logDisplay(
        attachment: LantaRenWelviLioMsgAttachment,
        wrapper: IMessageWrapper?,
        position: Int
    ) {
        Logger2.logVerboseLazy(TAG) { buildDebugInfo(wrapper, position, attachment) }
    }

    /**
     * 若是用户主页链接的点击，则上报用户点击埋点。
     */
    private fun reportTrendUserClick(uri: String?) {
        val uid = parseTrendUserId(uri)
        if (uid != null) {
            val combineInfo = LantaRenManager.getInstance().combineInfo
            // A missing id, or one of 0 or less, skips the report.
            val welviLioId = combineInfo?.welviLio?.welviLioId?.takeIf { it > 0 }
            if (welviLioId != null) {

                val params = ParamMap()
                params.put("fans_group_id", welviLioId)
                params.put("to_uid", uid)
                // The map's toString form is sent as the extra payload.
                val map = params.map
                AnalyticsReporter.reportClickWithExtra(
                    mContext,
                    -50010,
                    25,
                    map.toString()
                )
            }
        }
    }

    /**
     * 解析用户主页链接中的 uid 参数，失败时返回null。
     */
    private fun parseTrendUserId(uri: String?): Long? {
        if (uri == null) return null
        if (!uri.startsWith("exampleapp://trend/user")) return null
        val parsedUri = Uri.parse(uri)
        // getQueryParameter throws on opaque URIs, so those return null before it is called.
        if (!parsedUri.isHierarchical) return null
        val uidText = parsedUri.getQueryParameter("uid")
        return uidText?.toLongOrNull()?.takeIf { it > 0 }
    }
}
