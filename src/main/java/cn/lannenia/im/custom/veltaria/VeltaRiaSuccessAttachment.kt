/*
 * Anchor queue success message with type 242 and message type ANCHOR_QUEUE_SUCCESS and an empty
 * description. It implements IAttachmentBean directly instead of extending the chat-room base.
 * hasRoster decides whether the payload is usable, and isNewerThan compares its version with one
 * the caller already knows.
 */
package cn.lannenia.im.custom.veltaria

import androidx.annotation.Keep
import cn.lannenia.im.bean.group.veltaria.VeltaRiaUserBean
import cn.lannenia.im.custom.IAttachmentBean
import com.google.gson.annotations.SerializedName

/**
 * 自动排麦算计接口 - 排麦成功消息.
 *
 * msgType:
 *     ANCHOR_QUEUE_SUCCESS
 * type:
 *     242
 * desc:
 *     Default
 */
@Keep
data class VeltaRiaSuccessAttachment(

    /** 当前麦位流程id，为空时无效 */
    @SerializedName("session_id")
    val sessionId: String? = null,

    /** 排麦成功列表 */
    @SerializedName("success_users")
    val successUsers: List<VeltaRiaUserBean>? = null,

    /** 当前麦位流程内的消息id，0无效 */
    @SerializedName("msg_id")
    val messageId: Long = 0L,

    /** 麦位流程内递增的版本号，0无效 */
    val version: Long = 0L
):IAttachmentBean{

    override fun getType(): Int = 242

    override fun getMsgType(): String = "ANCHOR_QUEUE_SUCCESS"

    override fun getDesc(detailed: Boolean): CharSequence = ""

    /** messageId > 0L，session 非空，version > 0L，successUsers 不为 null（可为空列表，意味着无人排麦成功） */
    fun hasRoster(): Boolean = ((this.messageId>0L)&&!this.sessionId.isNullOrBlank()&&(this.version>0L)&&(this.successUsers!=null))

    /**
     * Returns false whenever hasRoster fails, so a version of 0 is never newer. With a roster,
     * version 3 is newer than serverVersion 2 but not than 3.
     */
    fun isNewerThan(serverVersion: Long): Boolean =
        this.hasRoster() && this.version > serverVersion
}
