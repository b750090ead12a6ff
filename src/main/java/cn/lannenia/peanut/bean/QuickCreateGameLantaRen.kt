/*
 * Pairs two results, each nullable, so either may be absent.
 */
package cn.lannenia.peanut.bean

import cn.lannenia.peanut.bean.room.ShareBean

data class QuickCreateGameLantaRen(
    val battle_game_invite: ShareBean?,
    val voice_room_create_result: LantaRenCombineInfo?
)
