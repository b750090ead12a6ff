/*
 * Tags chat messages as AI clone messages by reading and writing keys in each message's local
 * extension map. markAiClone sets the flag, stores an avatar URL for sessions ending in _ai, and
 * saves the message through MessageHelper; isAiClone and getAiCloneAvatar read those keys back.
 */
package cn.lannenia.im.utils

import cn.lannenia.im.bean.IMMessageWrapper
import cn.lannenia.im.bean.IMessageWrapper
import com.netease.nimlib.sdk.msg.model.IMMessage
import java.util.HashMap
import java.util.Locale

object AiCloneHelper {
    /**
     * 判断是否是 AI 分身消息（同步方法，仅读取本地标记）
     */
    @JvmStatic
    fun isAiClone(wrapper: IMessageWrapper?): Boolean {
        val imWrapper = wrapper as? IMMessageWrapper ?: return false
        val msg = imWrapper.getmIMMessage() ?: return false
        val extension = msg.localExtension ?: return false
        // A missing key and a non-Boolean value both give false.
        return (extension.getOrDefault("ai_clone_flag", false) as? Boolean) ?: false
    }

    /**
     * 获取 AI 分身头像
     */
    @JvmStatic
    fun getAiCloneAvatar(wrapper: IMessageWrapper?): String? {

        val aiCloneAvatarTemp = wrapper?.getAvatar() as? String
        // The wrapper's own non-empty avatar wins, and the value stored by markAiClone is used
        // only as a fallback.
        if (!aiCloneAvatarTemp.isNullOrEmpty()) return aiCloneAvatarTemp

        val imWrapper = wrapper as? IMMessageWrapper ?: return null
        val extension = imWrapper.getmIMMessage()?.localExtension ?: return null
        return extension.getOrDefault("ai_clone_avatar_flag", null) as? String
    }

    /**
     * 标记消息为 AI 分身
     */
    @JvmStatic
    fun markAiClone(message: IMMessage?, avatarUrl: String? = null) {
        if (message == null) return
        // An existing extension map is updated in place, so other keys in it are kept.
        val localExt = (message.localExtension ?: HashMap<String, Any>()).apply {
            put("ai_clone_flag", true)
            // 检查消息的会话 ID 是否以 "_ai" 结尾
            val sessionId = message.sessionId
            // The suffix check ignores case, so "abc_AI" matches too. The avatar is stored only
            // when a non-empty URL is given, and an earlier stored avatar is never removed.
            if (sessionId != null && sessionId.lowercase(Locale.getDefault()).endsWith("_ai") && !avatarUrl.isNullOrEmpty()) {
                put("ai_clone_avatar_flag", avatarUrl)
            }
        }
        message.localExtension = localExt
        MessageHelper.updateMessage(message)
    }
}
