/*
 * Chat room attachment that carries an svg_url given at construction and returns null as its
 * description.
 */
package cn.lannenia.im.custom.command

class RoomNobleUpgradeAttachment(val svg_url: String) : ChatRoomBaseAttachment() {
    override fun getType(): Int {
        return 69
    }

    override fun getMsgType(): String {
        return "PRIVILEGE_UPGRADE_MSG"
    }

    override fun getDesc(withDetail: Boolean): String? {
        return null
    }
}
