/*
 * Builds single-chat data from server-side info. buildQuickMessagePair chooses which quick-message
 * list to show and its title. translateRecords turns an AI-avatar history record into message
 * wrappers, each holding an IMMessageImpl. Every converted message carries its sender's profile as
 * JSON under the "info" remote extension, plus a UserInfoEx. Entries that are unsupported,
 * incomplete or throw are logged and dropped, and the rest of the list is still converted. Both
 * methods keep no state and can be called in any order.
 */
package cn.lannenia.im.utils

import android.content.Context
import android.util.Log
import android.util.Pair
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMAIAvatarRecord
import cn.lannenia.im.bean.IMAIAvatarRecordUserInfoLocal
import cn.lannenia.im.bean.IMMessageWrapper
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.bean.keep.QuickMessageInfo
import cn.lannenia.im.bean.keep.SingleChatInfo
import cn.lannenia.im.bean.keep.UserInfoEx
import cn.lannenia.im.custom.CustomAttachParser
import cn.lannenia.im.custom.CustomAttachment
import com.google.gson.JsonObject
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.session.IMMessageImpl
import app.json.JsonUtils
import org.json.JSONObject

object SingleChatUtil {
    const val TAG = "SingleChatUtil"
    /**
     * Returns the title and list for the quick-message bar, or null. Fate messages win only when
     * both their title and their list are non-empty. For example, a fate title with an empty fate
     * list falls through to quick_msgs. Quick messages use their own title when it is non-empty,
     * and otherwise the string resource.
     */
    fun buildQuickMessagePair(
        context: Context,
        chatInfo: SingleChatInfo
    ): Pair<String, List<QuickMessageInfo>>? {
        //优先显示限时（缘分来了）
        return if (!chatInfo.fate_msg_title.isNullOrEmpty()
            && !chatInfo.fate_msgs.isNullOrEmpty()
        ) {
            Pair<String, List<QuickMessageInfo>>(
                chatInfo.fate_msg_title,
                chatInfo.fate_msgs
            )
        } else if (!chatInfo.quick_msgs.isNullOrEmpty()) {
            Pair<String, List<QuickMessageInfo>>(
                if (!chatInfo.quick_msg_title.isNullOrEmpty()) chatInfo.quick_msg_title else context.getString(R.string.txt_chat_quick_msg_title),
                chatInfo.quick_msgs
            )
        } else {
            // Reached when neither list has entries, even if a title is set.
            null
        }
    }

    /**
     * 历史消息转换 AI_AVATAR
     */
    fun translateRecords(record: IMAIAvatarRecord): List<IMessageWrapper> {
        // Stays empty when the user, the agent or the content is missing.
        val messages = ArrayList<IMessageWrapper>()

        // Both participants are required because each entry takes its sender profile from one side
        // or the other.
        if (null == record.userInfo || null == record.aiAgentInfo || record.content.isNullOrEmpty()) {
            return messages
        }

        for (content in record.content) {
            try {
                // Only "OUT" and "Out" count as outgoing, and outgoing entries are attributed to
                // the AI agent. Any other value, including "out" or null, is treated as incoming
                // and uses record.userInfo.
                val userInfo = if (content.direct == "OUT" || content.direct == "Out") {
                    record.aiAgentInfo
                } else {
                    record.userInfo
                }

                // 组装消息中自定义信息：info
                val info = JsonObject()
                info.addProperty("uid", userInfo.uid)
                info.addProperty("gender", userInfo.sex)
                info.addProperty("nick_name", userInfo.nickName)
                info.addProperty("avatar", userInfo.avatar)
                // im_id holds the same uid, as a string.
                info.addProperty("im_id", userInfo.uid.toString())
                info.addProperty("age", userInfo.age)

                // 构建消息
                val message = IMMessageImpl()
                // The from account is record.userInfo's uid for both directions. Only the
                // direction and the "info" extension tell the two sides apart.
                message.setFromAccount(record.userInfo.uid.toString())
                message.setDirect(if (content.direct == "OUT" || content.direct == "Out") MsgDirectionEnum.Out else MsgDirectionEnum.In)
                message.setTime(content.sendtime)
                message.setUuid(content.msgidClient)
                message.setMessageId(content.messageId)
                message.setRemoteExtension(
                    mapOf(
                        "info" to JsonUtils.toJson(info)
                    )
                )
                message.setStatus(MsgStatusEnum.success)

                // The uuid is required. This check runs after the message is built, so an entry
                // without msgidClient is discarded there and never added.
                if (content.msgidClient.isNullOrEmpty()) {
                    Log.e(TAG, "translateIMRecordsResultFromServer ct.msgidClient.isNullOrEmpty()")
                    continue
                }

                // Message types are 0 for text, 2 for audio, 1 for image and 100 for custom. Any
                // branch that cannot fill its payload continues, so that entry is left out of the
                // result.
                when (content.type) {
                    "TEXT" -> {
                        val text = content.text
                        if (text != null) {
                            message.setContent(text.text)
                            message.setAttachStatus(AttachStatusEnum.def)
                            // 0: 文本消息
                            message.setMsgType(0)
                        } else {
                            Log.e(TAG, "translateIMRecordsResultFromServer text == null")
                            continue
                        }
                    }

                    "AUDIO" -> {
                        val audio = content.audio
                        if (audio != null) {
                            val attachment = AudioAttachment()
                            attachment.setDuration(audio.dur)
                            attachment.setUrl(audio.url)
                            attachment.setMd5(audio.md5)
                            attachment.setSize(audio.size)
                            attachment.setExtension(audio.ext)
                            message.setAttachment(attachment)
                            // 2: 语音消息
                            message.setMsgType(2)
                            message.setAttachStatus(AttachStatusEnum.def)
                        } else {
                            Log.e(TAG, "translateIMRecordsResultFromServer audio == null")
                            continue
                        }
                    }

                    "IMAGE" -> {
                        val image = content.image
                        if (image != null) {
                            val attachment = ImageAttachment()
                            attachment.setWidth(image.width)
                            attachment.setHeight(image.height)
                            attachment.setDisplayName(image.name)
                            attachment.setUrl(image.url)
                            attachment.setMd5(image.md5)
                            attachment.setSize(image.size)
                            attachment.setExtension(image.ext)
                            message.setAttachment(attachment)
                            // 1: 图片消息
                            message.setMsgType(1)
                            message.setAttachStatus(AttachStatusEnum.def)
                        } else {
                            Log.e(TAG, "translateIMRecordsResultFromServer image == null")
                            continue
                        }
                    }

                    "CUSTOM" -> {
                        if (content.custom.isNullOrEmpty()) {
                            continue
                        }

                        // The attachment must parse to a CustomAttachment, or the entry is
                        // skipped.
                        val attachment = CustomAttachParser().parse(content.custom)
                        if (attachment !is CustomAttachment) {
                            continue
                        }

                        // The same custom string is parsed again to read msg_type. getString
                        // throws when the key is missing, and the catch below then logs and skips
                        // the entry.
                        val custom = JSONObject(content.custom)
                        val type = custom.getString("msg_type")
                        // Only these two custom types are kept. Every other msg_type is dropped.
                        if (type == "CHAT_TIP" || type == "CHAT_MESSAGE_EMOTICON") {
                            // 100: 自定义消息
                            message.setMsgType(100)
                            message.setAttachStatus(AttachStatusEnum.def)
                            message.setAttachment(attachment)
                        } else {
                            Log.e(TAG, "translateIMRecordsResultFromServer non-support custom message type: $type")
                            continue
                        }
                    }

                    else -> {
                        Log.e(TAG, "translateIMRecordsResultFromServer non support type: ${content.type}")
                        continue
                    }
                }

                // The wrapper's user comes from the side chosen by direction, not from the from
                // account.
                val user = IMAIAvatarRecordUserInfoLocal(
                    userInfo.uid,
                    userInfo.nickName,
                    userInfo.avatar,
                    userInfo.sex
                )
                val uiEx = UserInfoEx()
                uiEx.uid = userInfo.uid
                uiEx.age = userInfo.age

                val msg = IMMessageWrapper(message, user, true)
                msg.setUserInfoExDirectly(uiEx)
                messages.add(msg)
            } catch (e: Exception) {
                // A failure in one entry affects only that entry, and the loop goes on.
                Log.e(TAG, "translateIMRecordsFromServer", e)
            }
        }

        // Kept entries appear in the same order as record.content.
        return messages
    }
}
