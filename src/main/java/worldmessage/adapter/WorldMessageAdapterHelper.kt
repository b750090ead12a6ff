/*
 * Fills one world-chat list row from an IMessageWrapper: avatar, room-type icon, nickname, content
 * text and its background, a tag icon, time, row visibility and click targets. The private
 * predicates sort a message by its messageType and by the command attachment that
 * CommandAttachmentUtil pulls from it: plain text, headline (WorldHeadSysAttachment) or global
 * danmu (GlobalDanMuMessageAttachment). Remote backgrounds are loaded as bitmaps and set through
 * setNinePatchBackground; otherwise a drawable bubble from getBubbleBackground is used. The
 * content view's tag holds the bound item, so that a bitmap arriving after the row was rebound to
 * another message is dropped.
 */
package worldmessage.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.NinePatchDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.im.bean.ChatRoomMessageWrapper
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.custom.CommandAttachmentUtil
import cn.lannenia.im.custom.IAttachmentBean
import cn.lannenia.im.custom.command.WorldHeadSysAttachment
import cn.lannenia.im.custom.danmu.GlobalDanMuMessageAttachment
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.cdn.VipResourceCDNManager
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import app.datetime.DateUtils

import com.chad.library.adapter.base.BaseViewHolder
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.lannenia.work.view.gradient.GradientMultiView

import cn.ralvitor.image.ImageLoader as ImageConfig
import app.animation4.ImageLoader as BitmapLoader
import ninepatch.NinePatchHelper
import app.util.SystemUtils

object WorldMessageAdapterHelper {

    /**
     * Most of the binding runs only for ChatRoomMessageWrapper; any other wrapper gets just the
     * avatar, the on-mike view toggles, row visibility, content text and click listeners.
     */
    fun bindMessage(mContext: Context, helper: BaseViewHolder, item: IMessageWrapper) {
        val avatar = helper.getView<RoundedImageView>(R.id.world_message_avatar_iv)
        // A non-String avatar value becomes null through the safe cast before it reaches the
        // loader.
        ImageLoader.getInstance().loadAvatar(avatar.context, avatar, item.avatar as? String)

        val typeIv = helper.getView<ImageView>(R.id.world_message_type_iv)
        if (item is ChatRoomMessageWrapper) {
            val roomIcon = item.worldTypeIcon
            // An icon URL from the room takes priority. Without one, the view is cleared first so
            // a recycled row does not keep the previous URL image; then a drawable is chosen by
            // room type, and an empty type leaves the view blank.
            if (!roomIcon.isNullOrEmpty()) {
                val options = ImageConfig.Options(0, 0, ImageView.ScaleType.FIT_CENTER)
                ImageLoader.getInstance()
                    .loadWithOptions(mContext, typeIv, roomIcon, options)
            } else {
                ImageLoader.getInstance().clearImage(mContext, typeIv)
                val roomType = item.worldRoomType
                if (!TextUtils.isEmpty(roomType)) {
                    typeIv.setImageResource(getRoomTypeIcon(roomType!!))
                }
            }
            val nike = helper.getView<GradientMultiView>(R.id.world_message_nike_name_txt)
            // A danmu that replies to someone shows both names through a format string, with the
            // sender's nickname as the first argument and the replied nickname as the second; a
            // danmu without a reply nickname falls through to the normal nickname binding.
            if (isGlobalDanMu(item)) {
                val danMuReplay: String? = (CommandAttachmentUtil.getCommandAttachment(item)
                    ?.data as? GlobalDanMuMessageAttachment?)?.replay_nickname
                if (!danMuReplay.isNullOrEmpty()) {
                    //单独处理弹幕
                    nike.setGradientText(
                        String.format(
                            UiUtils.getString(R.string.txt_user_reply_user_format),
                            item.nickName,
                            danMuReplay
                        )
                    )
                } else {
                    //普通
                    UiUtils.bindNickName(nike, item.nickName.toString(), item.imExtension?.cf_n)
                }
            } else {
                //普通
                UiUtils.bindNickName(nike, item.nickName.toString(), item.imExtension?.cf_n)
            }

            val content = helper.getView<TextView>(R.id.world_message_content_txt)
            // The tag is compared by identity (!==) in the async callbacks below, so a load that
            // finishes after this view holder was rebound to another message leaves the new
            // message's background untouched.
            content.tag = item
            // The VIP resource is looked up from the extension's vt value and is shared by the
            // text bubble and the tag icon below; it may be null, and both then take their
            // fallback.
            val vipResource = VipResourceCDNManager.getResource(item.imExtension?.vt)
            // 文本消息使用会员气泡背景，头条消息使用头条边框
            if (isTextMessage(item)) {
                val url = vipResource?.worldMsgBgUrlV2Value
                if (!url.isNullOrEmpty()) {
                    BitmapLoader.loadBitmapDefault(
                        mContext,
                        url,
                        object : BitmapLoader.EmptyImageCallback<Bitmap>() {
                            override fun onSuccess(resource: Bitmap?, view: View?) {
                                if (content.tag !== item) return
                                // A null bitmap counts as a failure, so the row still gets the
                                // drawable bubble.
                                if (resource == null) return onFail()
                                setNinePatchBackground(content, resource, url)
                            }

                            override fun onFail() {
                                if (content.tag !== item) return
                                content.setBackgroundResource(getBubbleBackground(item))
                            }

                        })
                } else {
                    content.setBackgroundResource(getBubbleBackground(item))
                }
            } else if (isHeadLineMessage(item)) {
                // Headline messages read their frame and icon from the WorldHeadSysAttachment
                // carried in the command attachment, not from the VIP resource.
                val headCommand = CommandAttachmentUtil.getCommandAttachment(item)?.data
                        as? WorldHeadSysAttachment
                val headData = headCommand?.frameV2
                // Headline messages take their frame from the attachment's frameV2 and fall back
                // to the drawable bubble if it is missing or the load fails.
                if (!headData.isNullOrEmpty()) {
                    BitmapLoader.loadBitmapDefault(
                        mContext,
                        headData,
                        object : BitmapLoader.EmptyImageCallback<Bitmap>() {
                            override fun onSuccess(resource: Bitmap?, view: View?) {
                                if (content.tag !== item) return
                                if (resource == null) return onFail()
                                setNinePatchBackground(content, resource, headData)
                            }

                            override fun onFail() {
                                if (content.tag !== item) return
                                content.setBackgroundResource(getBubbleBackground(item))
                            }
                        })
                } else {
                    content.setBackgroundResource(getBubbleBackground(item))
                }
            } else {
                content.setBackgroundResource(getBubbleBackground(item))
            }
            // Tag icon choice: danmu always shows its fixed drawable, headlines use the
            // attachment's iconV2, and every other message uses the VIP icon. An empty result sets
            // resource 0, which clears an icon left over from a recycled row.
            if (isGlobalDanMu(item)) {
                helper.setImageResource(R.id.cjwj_iv, R.drawable.icon_global_danmu_tag)
            } else {
                val vipIcon = if (isHeadLineMessage(item)) {
                    CommandAttachmentUtil.getCommandAttachment(item)?.let {
                        (it.data as? WorldHeadSysAttachment)?.iconV2
                    }
                } else {
                    vipResource?.worldMsgVipIconV2Value
                }
                if (!vipIcon.isNullOrEmpty()) {
                    val options = ImageConfig.Options(0, 0, ImageView.ScaleType.FIT_CENTER)
                    ImageLoader.getInstance()
                        .loadWithOptions(
                            mContext,
                            helper.getView<ImageView>(R.id.cjwj_iv),
                            vipIcon,
                            options
                        )
                } else {
                    helper.setImageResource(R.id.cjwj_iv, 0)
                }
            }
            // Only hours and minutes are shown, for example a message at 14:05:33 shows "14:05".
            helper.setText(
                R.id.timeTv,
                DateUtils.formatTime(item.messageTime, "HH:mm")
            )
        }
        // Both the gender background and the lottie view have their visibility set from
        // isOnMikeMessage.
        helper.setGone(R.id.genderBgImg, isOnMikeMessage(item))
            .setGone(R.id.lottieView, isOnMikeMessage(item))

        val contentParent = helper.getView<View>(R.id.world_message_parent_cl)
        // A hidden row also gets height 0, so it takes no space in the list; a visible row goes
        // back to WRAP_CONTENT, because the view may have been hidden while bound to an earlier
        // item.
        contentParent.visibility = if (shouldShowMessage(item)) View.VISIBLE else View.GONE
        val layoutParams = contentParent.layoutParams
        layoutParams.height = if (contentParent.visibility == View.VISIBLE)
            ViewGroup.LayoutParams.WRAP_CONTENT else 0
        contentParent.layoutParams = layoutParams

        // The text is set for every wrapper type, after the background work above; getMessageText
        // chooses the field to show.
        helper.setText(
            R.id.world_message_content_txt,
            getMessageText(item)
        )
        // These child views report clicks through the adapter's child-click listener, not through
        // their own listeners.
        helper.addOnClickListener(
            R.id.world_message_content_txt,
            R.id.world_message_avatar_iv,
            R.id.world_message_nike_name_txt,
            R.id.world_message_type_iv
        )
    }

    /**
     * Maps a room type string to its small icon; an unknown type falls back to the same drawable
     * as "GODDESS".
     */
    private fun getRoomTypeIcon(roomType: String): Int {
        return when (roomType) {
            "EXTENSION" -> R.drawable.icon_type_tran_kl
            "FUN" -> R.drawable.icon_type_tran_yl
            "MUSIC" -> R.drawable.icon_type_tran_yy
            "RADIO" -> R.drawable.icon_type_tran_dt
            "BLIND_DATE" -> R.drawable.icon_type_tran_xq
            "GODDESS" -> R.drawable.icon_type_tran_girl_s
            "MALEGOD" -> R.drawable.icon_type_tran_boy_s
            else -> R.drawable.icon_type_tran_girl_s
        }
    }

    /**
     * Drawable bubble used when no remote background applies or a load fails. Headline and danmu
     * custom messages get their own drawables; text messages and all other types share the default
     * bubble.
     */
    private fun getBubbleBackground(item: IMessageWrapper): Int {
        return when {
            item.messageType == MsgTypeEnum.text.value -> R.drawable.bg_world_message_content
            item.messageType == MsgTypeEnum.custom.value -> {
                val data: IAttachmentBean? = CommandAttachmentUtil.getCommandAttachment(item)?.data
                when {
                    data is WorldHeadSysAttachment -> R.drawable.bg_world_head_line_content
                    data is GlobalDanMuMessageAttachment -> R.drawable.bg_world_danmu_content
                    else -> R.drawable.bg_world_message_content
                }
            }
            else -> R.drawable.bg_world_message_content
        }
    }

    /**
     * Headline and danmu attachments supply their own text, with a missing value shown as an empty
     * string; other custom messages and all non-custom types show item.message.
     */
    private fun getMessageText(item: IMessageWrapper): CharSequence {
        return when {
            item.messageType == MsgTypeEnum.text.value -> item.message
            item.messageType == MsgTypeEnum.custom.value -> {
                val data = CommandAttachmentUtil.getCommandAttachment(item)?.data
                when {
                    data is WorldHeadSysAttachment -> data.head_lines_text ?: ""
                    data is GlobalDanMuMessageAttachment -> data.message ?: ""
                    else -> item.message
                }
            }
            else -> item.message
        }
    }

    private fun isGlobalDanMu(item: IMessageWrapper): Boolean {
        return item.messageType == MsgTypeEnum.custom.value &&
                CommandAttachmentUtil.getCommandAttachment(item)?.data is GlobalDanMuMessageAttachment
    }

    /**
     * Hides a headline whose msgId equals the worldHeadLinesMsgId held by LantaRenManager. The id
     * is compared as a string, so msgId 42 matches a stored "42", and the row is hidden. A null id
     * on either side keeps the row visible, and so does every message that is not a headline.
     */
    private fun shouldShowMessage(item: IMessageWrapper): Boolean {
        if (item.messageType == MsgTypeEnum.custom.value) {
            val data = CommandAttachmentUtil.getCommandAttachment(item)?.data
            if (data is WorldHeadSysAttachment && data.msgId != null &&
                LantaRenManager.Instance.getInstance().worldHeadLinesMsgId != null &&
                data.msgId.toString() == LantaRenManager.Instance.getInstance().worldHeadLinesMsgId
            ) {
                return false
            }
        }
        return true
    }

    /**
     * True only for a ChatRoomMessageWrapper flagged isOnMike whose message is either plain text
     * or a headline custom message; danmu and other custom messages give false even when on mike.
     */
    private fun isOnMikeMessage(item: IMessageWrapper): Boolean {
        return (item is ChatRoomMessageWrapper &&
                item.messageType == MsgTypeEnum.text.value && (item as ChatRoomMessageWrapper).isOnMike) ||
                (item is ChatRoomMessageWrapper && item.messageType == MsgTypeEnum.custom.value &&
                        CommandAttachmentUtil.getCommandAttachment(item)?.data is WorldHeadSysAttachment
                        && (item as ChatRoomMessageWrapper).isOnMike)
    }

    private fun isHeadLineMessage(item: IMessageWrapper): Boolean =
        item.messageType == MsgTypeEnum.custom.value && CommandAttachmentUtil.getCommandAttachment(item)
            ?.data is WorldHeadSysAttachment

    private fun isTextMessage(item: IMessageWrapper): Boolean =
        item.messageType == MsgTypeEnum.text.value

    /**
     * Skips silently when the view's context is no longer alive or the bitmap is null or recycled,
     * which can happen when the load completes after the screen is gone. The chunk built from the
     * bitmap supplies both the stretch data and the padding for the drawable, and the URL is
     * passed as the drawable's source name.
     */
    private fun setNinePatchBackground(view: View, resource: Bitmap?, url: String?) {
        val context = view.context
        if (SystemUtils.isContextAlive(context) && resource != null && !resource.isRecycled) {
            val ninePatchHelper = NinePatchHelper.of(resource)
            val chunk = ninePatchHelper.createChunk(resource)
            val ninePatch = ninePatchHelper.toNinePatch(context.resources, resource, chunk)
            view.background = NinePatchDrawable(
                context.resources,
                ninePatch,
                chunk.chunkData,
                chunk.padding,
                url
            )
        }
    }
}
