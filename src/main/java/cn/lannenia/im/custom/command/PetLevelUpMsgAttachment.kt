package cn.lannenia.im.custom.command

import android.os.Parcelable
import cn.lannenia.im.custom.IAttachmentBean
import kotlinx.parcelize.Parcelize

/**
 * Message type 95, "LEVELUP_PET": the pet reached a new level. The level-up dialog plays
 * light_ani, cycles through images and shows content, with the unlocked gift's picture and text
 * when there is one.
 */
@Parcelize
class PetLevelUpMsgAttachment(
    var light_ani: String? = null,
    var images: List<String>? = null,
    var content: String? = null,
    var unlock_image: String? = null,
    var unlock_content: String? = null,
) : IAttachmentBean, Parcelable {

    override fun getType(): Int {
        return 95
    }

    override fun getMsgType(): String {
        return "LEVELUP_PET"
    }

    override fun getDesc(isShort: Boolean): CharSequence {
        return content ?: ""
    }
}
