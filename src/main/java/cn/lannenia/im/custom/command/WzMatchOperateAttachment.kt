/*
 * Carries a team and battle operation as an attachment with type 232 and message type "WZ_SAIBAO",
 * mapped to and from JSON by Gson through the SerializedName keys. The action string says what
 * happened, and the nested object under the JSON key of the same name holds that operation's data.
 * A reader first picks the case with one of the is...Action checks and then reads the matching
 * field. The class does not enforce that the other nested objects are absent.
 */
package cn.lannenia.im.custom.command

import cn.lannenia.im.custom.IAttachmentBean
import com.google.gson.annotations.SerializedName

/**
 * 赛宝
 */
class WzMatchOperateAttachment : IAttachmentBean {
	/**
	 * 操作
	 */
	@SerializedName("action")
	var action: String? = null

	/**
	 * 队伍id
	 */
	@SerializedName("team_id")
	var teamId: String? = null

	/**
	 * 时间戳
	 */
	@SerializedName("ts")
	var ts: Long = 0

	/**
	 * Left null unless the JSON has a "team_invite" object; meant to be read when
	 * isTeamInviteAction() is true.
	 */
	@SerializedName("team_invite")
	var teamInvite: WzMatchOperateInviteData? = null

	@SerializedName("team_accept")
	var teamAccept: WzMatchOperateAcceptData? = null

	@SerializedName("team_kick")
	var teamKick: WzMatchOperateKickData? = null

	@SerializedName("team_disband")
	var teamDisband: WzMatchOperateTeamDisbandData? = null

	@SerializedName("team_leave")
	var teamLeave: WzMatchOperateLeaveData? = null

	@SerializedName("team_reject")
	var teamReject: WzMatchOperateRejectData? = null

	/**
	 * Read together with isGameStartAction(), since "game_start" is both the action value and this
	 * field's key.
	 */
	@SerializedName("game_start")
	var gameStart: WzMatchOperateGameStartData? = null

	@SerializedName("game_reject")
	var gameReject: WzMatchOperateGameRejectData? = null

	@SerializedName("battle_invite")
	var battleInvite: WzMatchOperateBattleInviteData? = null

	@SerializedName("battle_accept")
	var battleAccept: WzMatchOperateBattleAcceptData? = null

	@SerializedName("battle_reject")
	var battleReject: WzMatchOperateBattleRejectData? = null

	@SerializedName("battle_timeout")
	var battleTimeout: WzMatchOperateBattleTimeoutData? = null

	/**
	 * Each constant equals the SerializedName of its payload field, so "team_kick" in action pairs
	 * with teamKick and "battle_timeout" with battleTimeout. Renaming one side breaks that
	 * pairing.
	 */
	companion object {
		const val ACTION_TEAM_INVITE = "team_invite"
		const val ACTION_TEAM_ACCEPT = "team_accept"
		const val ACTION_TEAM_KICK = "team_kick"
		const val ACTION_TEAM_DISBAND = "team_disband"
		const val ACTION_TEAM_LEAVE = "team_leave"
		const val ACTION_TEAM_REJECT = "team_reject"
		const val ACTION_GAME_START = "game_start"
		const val ACTION_GAME_REJECT = "game_reject"
		const val ACTION_BATTLE_INVITE = "battle_invite"
		const val ACTION_BATTLE_ACCEPT = "battle_accept"
		const val ACTION_BATTLE_REJECT = "battle_reject"
		const val ACTION_BATTLE_TIMEOUT = "battle_timeout"
	}

	/**
	 * Each check is a plain string equality, so a null or unknown action makes every check false.
	 */
	fun isTeamInviteAction(): Boolean {
		return ACTION_TEAM_INVITE == action
	}

	fun isTeamAcceptAction(): Boolean {
		return ACTION_TEAM_ACCEPT == action
	}

	fun isTeamKickAction(): Boolean {
		return ACTION_TEAM_KICK == action
	}

	fun isTeamDisbandAction(): Boolean {
		return ACTION_TEAM_DISBAND == action
	}

	fun isTeamLeaveAction(): Boolean {
		return ACTION_TEAM_LEAVE == action
	}

	fun isTeamRejectAction(): Boolean {
		return ACTION_TEAM_REJECT == action
	}

	fun isGameStartAction(): Boolean {
		return ACTION_GAME_START == action
	}

	fun isGameRejectAction(): Boolean {
		return ACTION_GAME_REJECT == action
	}

	fun isBattleInviteAction(): Boolean {
		return ACTION_BATTLE_INVITE == action
	}

	fun isBattleAcceptAction(): Boolean {
		return ACTION_BATTLE_ACCEPT == action
	}

	fun isBattleRejectAction(): Boolean {
		return ACTION_BATTLE_REJECT == action
	}

	fun isBattleTimeoutAction(): Boolean {
		return ACTION_BATTLE_TIMEOUT == action
	}

	override fun getType(): Int {
		return 232
	}

	override fun getMsgType(): String {
		return "WZ_SAIBAO"
	}

	/**
	 * Both the simple and the full description are empty.
	 */
	override fun getDesc(simple: Boolean): CharSequence {
		return ""
	}
}
