/*
 * Describes the start of a pass-flower round as a chat-room attachment with type 222 and message
 * type "VOICE_ROOM_PASS_FLOWER_START". It holds the round id, the user ids the flower passes
 * through, the winner id and two animation addresses.
 */
package cn.lannenia.im.custom.command

import cn.lannenia.im.bean.keep.DalbeZoBean

/**
 * 传花游戏开始
 */
class LantaRenDalbeZoStartAttachment : ChatRoomBaseAttachment() {
	override fun getType(): Int {
		return 222
	}

	override fun getMsgType(): String {
		return "VOICE_ROOM_PASS_FLOWER_START"
	}

	/**
	 * 轮次id
	 */
	var round_id: Long? = null
	/**
	 * 传递的userID列表
	 */
	var target_uids: List<Long>? = null
	/**
	 * 胜利者ID
	 */
	var win_uid: Long? = null

	/**
	 * 传花和胜利的地址
	 */
	var mic_pass_ani: String? = null
	var mic_win_ani : String?= null

	/**
	 * Both the simple and the full description are empty.
	 */
	override fun getDesc(simple: Boolean): CharSequence {
		return ""
	}

	companion object {
		@JvmStatic
		fun from(bean: DalbeZoBean): LantaRenDalbeZoStartAttachment {
			return LantaRenDalbeZoStartAttachment().also {
				it.round_id = bean.round_id
				it.target_uids = bean.target_uids
				it.win_uid = bean.win_uid
				it.mic_pass_ani = bean.mic_pass_ani
				it.mic_win_ani = bean.mic_win_ani
			}
		}
	}
}
