/*
 * Queue task publication with type 241 and message type SCHEDULE_GROUP_REGISTER_PUBLISH, described
 * by its items. A session counts as usable only when sessionId holds non-blank text.
 */
package cn.lannenia.im.custom.veltaria

import androidx.annotation.Keep
import cn.lannenia.im.bean.group.veltaria.VeltaRiaTaskItemBean
import cn.lannenia.im.custom.command.ChatRoomBaseAttachment
import com.google.gson.annotations.SerializedName
import app.collections.v2

/**
 * 自动排麦算计接口 - 算计/任务消息.
 *
 * msgType:
 *     SCHEDULE_GROUP_REGISTER_PUBLISH
 * type:
 *     241
 * desc:
 *     [items]
 */
@Keep
class VeltaRiaTaskAttachment : ChatRoomBaseAttachment() {

    /** 排麦算计发布内容id，非空有效 */
    @SerializedName("session_id")
    val sessionId: String? = null

    /** 算计模式 */
    val mode: String? = null

    /** 排麦算计条目 */
    val items: List<VeltaRiaTaskItemBean>? = null

    /** 排麦算计问题图 */
    @SerializedName("question_image")
    val questionImage: String? = null

    override fun getType(): Int = 241

    override fun getMsgType(): String = "SCHEDULE_GROUP_REGISTER_PUBLISH"

    /**
     * A null item list is treated as empty. Each item returned by v2 is formatted, and the results
     * are joined with single spaces.
     */
    override fun getDesc(detailed: Boolean): CharSequence =
        this.items.orEmpty().v2().joinToString(" ") { formatItem(it) }

    fun hasValidSession(): Boolean =
        !this.sessionId.isNullOrBlank()

    companion object {
        // Joins title and value with no separator, and a null part becomes empty; title "A" with a
        // null value gives "A".
        @JvmStatic
        fun formatItem(item: VeltaRiaTaskItemBean): String = "${item.title.orEmpty()}${item.value.orEmpty()}"
    }
}
