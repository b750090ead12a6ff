/*
 * Tip shown when a group red packet is opened, with type 31 and message type
 * RECEIVE_GROUP_RED_PACK. getDesc picks one of four localized hints by comparing the sender and
 * receiver ids with the current user's uid from IMManager.
 */
package cn.lannenia.im.custom.redpacket.group

import cn.lannenia.common.CommonUtils2
import cn.lannenia.common.bean.HighLightBean
import cn.lannenia.im.IMManager
import cn.lannenia.im.R
import cn.lannenia.im.custom.command.ChatRoomBaseAttachment
import java.util.ArrayList

class GroupOpenRedPacketTipAttachment : ChatRoomBaseAttachment() {

    val alliance_id: Long? = 0  //军团id

    /**
     * Each id starts from the previous one's initial value, so all of these ids default to 0.
     */
    val red_pack_id: Long? = alliance_id //红包id
    val sender_uid: Long? = red_pack_id  //发送人id
    val sender_msg: String? = ""
    val receiver_uid: Long? = sender_uid //接收人id
    val receiver_msg: String? = ""
    var sender_msg_hl_texts: ArrayList<HighLightBean>? = null
        private set
    var receiver_msg_hl_texts: ArrayList<HighLightBean>? = null
        private set

    override fun getType(): Int {
        return 31 //自定义消息
    }

    override fun getMsgType(): String {
        return "RECEIVE_GROUP_RED_PACK"
    }

    /**
     * The branch order matters, because a user who opens their own packet must hit the first
     * branch before the receiver check. For example, sender 7, receiver 7 and me 7 gives hint 0.
     * Sender 7 and receiver 9 gives hint 1 for me 9 and hint 2 for me 7, and any other user gets
     * the group hint.
     */
    override fun getDesc(detailed: Boolean): CharSequence? {
        val myUid = IMManager.uid
        return if (sender_uid == receiver_uid && sender_uid != null && sender_uid == myUid) {
            CommonUtils2.getFormattedString(R.string.hint_receive_red_packet_0)
        } else if (receiver_uid == myUid) {
            CommonUtils2.getFormattedString(R.string.hint_receive_red_packet_1)
        } else if (sender_uid == myUid) {
            CommonUtils2.getFormattedString(R.string.hint_receive_red_packet_2)
        } else {
            CommonUtils2.getFormattedString(R.string.hint_union_red_packet)
        }
    }
}
