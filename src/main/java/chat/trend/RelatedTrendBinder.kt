/*
 * Fills the related-trend message row, which both sides share, from a RelatedTrendAttachment.
 * bindRelatedTrend reads the command from the message and binds the avatar, the nickname and the
 * click target. It then picks one of the TYPE_ values from postType and the attachment's fields.
 * bindContent hides all three content layouts and reveals only the one that matches that value.
 */
package chat.trend

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.custom.CommandAttachmentUtil
import cn.lannenia.im.custom.command.RelatedTrendAttachment
import com.chad.library.adapter.base.BaseViewHolder
import cn.ralvitor.image.ImageLoader as ImageEngine

/**
 * 关联动态消息内容绑定 - 自己和别人共用
 */
object RelatedTrendBinder {

    /**
     * Selector values passed from bindRelatedTrend to bindContent; any other number falls through
     * to the text layout.
     */
    const val TYPE_TEXT = 0
    const val TYPE_MEDIA = 1
    const val TYPE_VOICE = 2

    fun bindRelatedTrend(context: Context, helper: BaseViewHolder, bean: IMessageWrapper?, isSelf: Boolean) {
        val command = CommandAttachmentUtil.getCommand(bean)
        // Any other command type binds nothing at all.
        if (command is RelatedTrendAttachment) {
            ImageLoader.get()
                .loadInto(context, helper.getView<ImageView>(R.id.avatarIv), command.avatar, ImageEngine.ImageOptions(R.drawable.icon_avatar_default, R.drawable.icon_avatar_default))
            helper.setText(R.id.nickNameTv, command.nickName)
            helper.addOnClickListener(R.id.imRelatedTrendLayout)

            // The five listed types always use the media layout. For NORMAL the data decides and
            // an image wins: image and trendContentUrl both set gives TYPE_MEDIA, only the URL
            // gives TYPE_VOICE, and neither gives TYPE_TEXT. Any other postType skips bindContent.
            if (TextUtils.equals(command.postType, "SONG_AI")
                || TextUtils.equals(command.postType, "VIDEO")
                || TextUtils.equals(command.postType, "HIGHLIGHT_KTV")
                || TextUtils.equals(command.postType, "STRIP_SONG_AI")
                || TextUtils.equals(command.postType, "POST_VIDEO")
            ) {
                bindContent(context, helper, command, TYPE_MEDIA)
            } else if (TextUtils.equals(command.postType, "NORMAL")) {
                if (!TextUtils.isEmpty(command.image)) {
                    bindContent(context, helper, command, TYPE_MEDIA)
                } else if (!TextUtils.isEmpty(command.trendContentUrl)) {
                    bindContent(context, helper, command, TYPE_VOICE)
                } else {
                    bindContent(context, helper, command, TYPE_TEXT)
                }
            }
        }
    }

    fun bindContent(context: Context, holder: BaseViewHolder, attachment: RelatedTrendAttachment, type: Int) {

        // setGone with false sets GONE on all three layouts first, so a recycled row never shows
        // two at once; the chosen layout is then made visible.
        holder.setGone(R.id.trendTxtLayout, false)
        holder.setGone(R.id.trendVoiceLayout, false)
        holder.setGone(R.id.trendMediaLayout, false)

        when (type) {
            TYPE_TEXT -> {
                holder.setVisible(R.id.trendTxtLayout, true)
                holder.setText(R.id.contentTv, attachment.content)
            }
            TYPE_VOICE -> {
                holder.setVisible(R.id.trendVoiceLayout, true)
                holder.setText(R.id.voiceDurationTv, context.getString(R.string.trend_voice_time, attachment.contentDuration ?: 0L))
                holder.setText(R.id.voiceContentTv, attachment.content)
                // The content text shows only when it is non-empty, so null or "" hides it; a
                // missing duration is printed as 0.
                holder.setGone(R.id.voiceContentTv, attachment.content != null && (attachment.content?.length ?: 0) > 0)
            }
            TYPE_MEDIA -> {
                holder.setVisible(R.id.trendMediaLayout, true)
                ImageLoader.get()
                    .loadInto(context, holder.getView(R.id.coverIv), attachment.image, ImageEngine.ImageOptions(R.drawable.img_load_ing, R.drawable.img_load_fail))
                val content = attachment.content
                val contentValue = if (TextUtils.isEmpty(content)) context.getString(R.string.txt_related_trend_text) else content
                holder.setText(R.id.mediaContentTv, contentValue)
                // The play icon needs both a positive duration and isNotNormalTrend(); a null
                // duration counts as 0 and hides it.
                holder.setVisible(R.id.mediaPlayIv, (attachment.contentDuration ?: 0L) > 0L && attachment.isNotNormalTrend())
            }
            else -> {
                holder.setVisible(R.id.trendTxtLayout, true)
                holder.setText(R.id.contentTv, attachment.content)
            }
        }
    }

    const val CLICK_INTERVAL_MS = 1000L
    @JvmField
    var lastClickTime: Long = 0
}
