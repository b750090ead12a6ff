/*
 * Holds the data for a floating screen banner message, with type 40 and key FLOAT_SCREEN_MSG.
 * Every property has a default, so the class can be built with no arguments. When the nested m is
 * present with positive values, it overrides two top-level values: m.ml replaces min_wealth_level
 * and m.vid replaces voice_room_id.
 */
package cn.lannenia.im.custom.command

import cn.lannenia.common.bean.HighLightBean
import cn.lannenia.im.bean.keep.floatscreen.AnimalSvgaFloatScreenBean
import cn.lannenia.im.custom.IAttachmentBean
import com.google.gson.annotations.SerializedName

/**
 * On the JVM, the type property's accessors are renamed to getTypeName and setTypeName. Without
 * this, its getter getType would clash with the Int-returning getType override. lantaRenType is
 * read from the JSON key vrt.
 */
open class FloatScreenMsgAttachment(
    var voice_room_id: Long = 0,
    var message: String? = "",
    var icon: String? = "",
    var schema: String? = "",
    var duration_ms: Long = 0,
    var start_color: String? = "",
    var end_color: String? = "",
    var border_color: String? = "",
    var btn_text: String? = "",
    var hl_texts: List<HighLightBean> = ArrayList(),
    var bg_image: String? = "",
    @get:JvmName("getTypeName") @set:JvmName("setTypeName")
    var type: String? = "",
    var platform: String? = "",
    var vest_bag: String? = "",
    var min_wealth_level: Int = 0,
    var black: Boolean = false,
    val m: AnimalSvgaFloatScreenBean? = null,
    var min_ver_code: Long? = 0,//最小版本号
    var ns_gte_ver_code: Long? = 0,
    @SerializedName("vrt")
    var lantaRenType: String? = ""//房间类型，GODDESS 为女神房
) : IAttachmentBean {
    /**
     * Always returns an empty string, whoever sent the message.
     */
    override fun getDesc(isSelf: Boolean): String {
        return ""
    }

    override fun getType(): Int {
        return 40
    }

    override fun getMsgType(): String {
        return "FLOAT_SCREEN_MSG"
    }

    fun getMinWealthLevel(): Int {
        // For example, m.ml 3 gives 3, while a null m, or m.ml 0 with min_wealth_level 5, gives 5.
        if ((m?.ml ?: 0) > 0) {
            return m?.ml ?: 0
        }
        return min_wealth_level
    }

    fun getLantaRenId(): Long {
        // Follows the same rule as getMinWealthLevel: a positive m.vid wins, otherwise
        // voice_room_id is returned.
        if ((m?.vid ?: 0L) > 0L) {
            return m?.vid ?: 0L
        }
        return voice_room_id
    }

    /**
     * The match is exact and case-sensitive, so null or any other value gives false.
     */
    fun isGoddessRoom(): Boolean = lantaRenType == "GODDESS"

}
