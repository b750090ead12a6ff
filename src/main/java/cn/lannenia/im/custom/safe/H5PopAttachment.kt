/*
 * Gson-mapped payload for a common H5 popup, marked @Keep so minification does not remove or
 * rename it. Most constructor properties use the snake_case key names directly, while the last
 * four map through @SerializedName. As an IAttachmentBean it reports COMMON_H5_POPUP with an empty
 * description.
 */
package cn.lannenia.im.custom.safe

import androidx.annotation.Keep
import cn.lannenia.im.custom.IAttachmentBean
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@Keep
open class H5PopAttachment(
    val bg_img: String?,
    val url: String?,
    val width: Int,
    val height: Int,
    val pop_position: String,
    val pop_position_list: List<String>?,
    val toast_limit_version: Int,
    val toast_msg: String?,
    val close_type: Int,
    val support_pack_up: Boolean,
    val pack_up_position: ArrayList<String>?,
    val pack_up_img: String?,
    val support_countdown: Boolean,
    val end_time_millis: Long,
    val close_time_millis: Long,
    val click_behavior: Int,
    val view_status: Int,
    @SerializedName("pack_icon")
    val packIcon: String?,
    @SerializedName("pack_tag_icon")
    val packTagIcon: String?,
    @SerializedName("weight")
    val weight: Int,
    @SerializedName("title")
    val title: String?
): IAttachmentBean {

    override fun getDesc(abbreviated: Boolean): CharSequence {
        return ""
    }

    override fun getMsgType(): String {
        return "COMMON_H5_POPUP"
    }

    /**
     * Type code 0, the same code the other attachments in this package return.
     */
    override fun getType(): Int {
        return 0
    }
}
