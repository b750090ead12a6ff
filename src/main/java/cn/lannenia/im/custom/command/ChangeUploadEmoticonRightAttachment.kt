package cn.lannenia.im.custom.command

import cn.lannenia.common.bean.emoticon.CustomEmoticonInfo
import cn.lannenia.im.custom.IAttachmentBean
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * Command payload that patches a custom-emoticon upload configuration. Each of its four JSON
 * fields is kept raw so applyTo can tell an absent key from an explicit null. Only what the
 * message sent is merged into a copy of the given config.
 */
class ChangeUploadEmoticonRightAttachment : IAttachmentBean {
    @SerializedName("status")
    private var status: JsonElement? = null

    @SerializedName("toast")
    private var toast: JsonElement? = null

    @SerializedName("scheme")
    private var scheme: JsonElement? = null

    @SerializedName("jump_type")
    private var jumpType: JsonElement? = null

    private fun mergeText(element: JsonElement?, fallback: String?): String? {
        // An absent key keeps the fallback, an explicit null clears the value, and only a JSON
        // string replaces it. A number such as 5 keeps the fallback.
        return when {
            element == null -> fallback
            element.isJsonNull -> null
            element.isJsonPrimitive && element.asJsonPrimitive.isString -> element.asString
            else -> fallback
        }
    }

    fun applyTo(config: CustomEmoticonInfo): CustomEmoticonInfo {
        val mergedStatus = when {
            status == null -> config.status
            status?.isJsonNull == true -> 0
            status?.isJsonPrimitive == true && status?.asJsonPrimitive?.isNumber == true ->
                status?.toString()?.toIntOrNull()?.takeIf { it == 0 || it == 1 } ?: config.status
            else -> config.status
        }
        return config.copy(
            status = mergedStatus,
            toast = mergeText(toast, config.toast),
            scheme = mergeText(scheme, config.scheme),
            jumpType = mergeText(jumpType, config.jumpType)
        )
    }

    override fun getType(): Int {
        return 239
    }

    override fun getDesc(flag: Boolean): CharSequence {
        return ""
    }

    override fun getMsgType(): String {
        return "CHANGE_UPLOAD_EMOTICON_RIGHT"
    }
}
