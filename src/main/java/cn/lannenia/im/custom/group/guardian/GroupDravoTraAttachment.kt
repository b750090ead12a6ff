/*
 * Attachment with type 199 and tag GROUP_PET_SUMMON that carries room details and icons. getDesc
 * returns the guardian-summons text.
 */
package cn.lannenia.im.custom.group.guardian

import cn.lannenia.common.CommonUtils2
import cn.lannenia.im.R
import cn.lannenia.im.custom.IAttachmentBean

/**
 * 群守护宠召唤
 */
class GroupDravoTraAttachment : IAttachmentBean {
    /**
     * These four are val, so Kotlin code cannot reassign them, unlike the three fields below.
     */
    val room_name: String? = ""
    val voice_room_id: Long? = 0
    val voice_room_display_id: Long? = 0
    val expiration_time: Long? = 0
    var room_cover: String? = null

    var room_type_icon: String? = null
    var left_icon: String? = null

    override fun getType() = 199

    override fun getMsgType() = "GROUP_PET_SUMMON"

    override fun getDesc(isFull: Boolean): CharSequence {
        return CommonUtils2.getFormattedString(R.string.txt_guardian_summons)
    }

}
