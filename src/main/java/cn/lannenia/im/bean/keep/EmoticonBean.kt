/*
 * Gson fills one room emoticon from the server's JSON, taking either of two key names for the icon
 * and for the special icon list; Serializable lets the whole bean be passed on. icon_url and
 * spec_icon_urls read back the same fields under their other names, and getRealAniType settles the
 * animation type.
 */
package cn.lannenia.im.bean.keep

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 一个房间表情：图标、动效地址及其类型、动效播完后接着显示的特殊图标、显示尺寸，
 * 以及当前能否发送
 */
class EmoticonBean(
    @SerializedName(value = "id")
    var id: Long = 0,
    @SerializedName(value = "icon_url", alternate = ["icon"])
    var icon: String? = null,
    @SerializedName(value = "spec_icon_urls", alternate = ["icon_list"])
    var icon_list: List<String>? = null,
    @SerializedName(value = "ani_url")
    var ani_url: String? = null,
    @SerializedName(value = "mike")
    var mike: Int = 0,
) : Serializable {

    @SerializedName(value = "name")
    var name: String? = null

    /** 动效类型：GIF、WEBP、SVGA、PAG、LOTTIE */
    @SerializedName(value = "ani_type")
    var ani_type: String? = null

    /** 显示宽高 */
    @SerializedName(value = "s_w")
    var sw: Int = 0

    @SerializedName(value = "s_h")
    var sh: Int = 0

    /** 未解锁（如等级、贵族不够）时为 false */
    @SerializedName(value = "enable")
    var enable: Boolean = true

    /** 可收藏的表情才有 */
    @SerializedName(value = "collectible_id")
    var collectible_id: String? = null

    val icon_url: String?
        get() = icon

    val spec_icon_urls: List<String>?
        get() = icon_list

    /**
     * Only enable decides; it defaults to true, so a response without the field leaves the
     * emoticon sendable.
     */
    fun canSend(): Boolean = enable

    fun collectibleId(): String? = collectible_id

    /**
     * 动效类型：有 ani_type 时用它，否则按 ani_url 的后缀判断；都没有时为 null（只显示图标）
     */
    fun getRealAniType(): String? {
        ani_type?.takeIf { it.isNotBlank() }?.let { return it }
        // The query string is cut and the path lowercased, so a.SVGA?v=2 becomes a.svga and yields
        // SVGA; no ani_url gives null.
        val path = ani_url?.substringBefore('?')?.lowercase() ?: return null
        return when {
            path.endsWith(".gif") -> "GIF"
            path.endsWith(".webp") -> "WEBP"
            path.endsWith(".svga") -> "SVGA"
            path.endsWith(".pag") -> "PAG"
            path.endsWith(".json") || path.endsWith(".zip") -> "LOTTIE"
            else -> null
        }
    }
}
