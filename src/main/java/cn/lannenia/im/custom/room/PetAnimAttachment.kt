/*
 * Wraps a pet skill result as a live-room animation message with type 0 and an empty description;
 * the class is open to subclassing.
 */
package cn.lannenia.im.custom.room

import cn.lannenia.im.custom.IAttachmentBean

import com.lannenia.work.bean.pet.PetSkillResult

open class PetAnimAttachment(val data: PetSkillResult) : IAttachmentBean {

    override fun getDesc(detailed: Boolean): CharSequence {
        return ""
    }

    override fun getType(): Int {
        return 0
    }

    override fun getMsgType(): String {
        return "CUSTOM_LIVE_ROOM_ANIMATION"
    }
}
