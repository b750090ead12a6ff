/*
 * Describes a request to join a group union, with type 184 and key GROUP_UNION_APPLY. Gson binds
 * each field from its snake-case JSON key.
 */
package cn.lannenia.im.custom.command

import cn.lannenia.im.R
import cn.lannenia.im.custom.IAttachmentBean
import com.google.gson.annotations.SerializedName
import com.lannenia.base.BaseApplication

class GroupUnionApplyAttachment() : IAttachmentBean {

    /**
     * 申请编号
     */
    @SerializedName("apply_id")
    var applyId: Long? = null

    /**
     * 管理员编号
     */
    @SerializedName("manager_uids")
    var managers: List<Long>? = null

    /**
     * 昵称
     */
    @SerializedName("nickname")
    var nickname: String? = null

    /**
     * 用户编号
     */
    @SerializedName("uid")
    var uid: Long? = null

    override fun getDesc(isSelf: Boolean): CharSequence {
        // The format is read through the application-wide context, so BaseApplication must be
        // initialised first. nickname is the only format argument and is passed even when null.
        val text = BaseApplication.getApplication().getString(R.string.txt_group_union_apply_tip_format_)
        return String.format(text, nickname)
    }

    override fun getType(): Int {
        return 184
    }

    override fun getMsgType(): String {
        return "GROUP_UNION_APPLY"
    }
}
