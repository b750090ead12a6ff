/*
 * Holds one rival team's display data for the match-choosing screen: the factory copies each field
 * from a BriviBexTeamRivalItemBean, and the constructor defaults are zero or null.
 */
package cn.lannenia.peanut.module.lantaren.module.wz

import cn.lannenia.peanut.module.lantaren.module.wz.bean.BriviBexTeamRivalItemBean

data class WzChooseMatchTeamBean(
    val teamId: Long = 0,
    val leaderUid: Long = 0,
    val leaderNick: String? = null,
    val leaderAvatar: String? = null,
    val onlineCount: Int = 0,
    val teamSize: Int = 0,
    val canChallenge: Int = 0
) {
    /**
     * Only the exact value 1 counts as challengeable, so 0, 2 or any other value reads as false.
     */
    val isChallengeable: Boolean
        get() = canChallenge == 1

    companion object {
        fun fromRivalItem(item: BriviBexTeamRivalItemBean): WzChooseMatchTeamBean {
            return WzChooseMatchTeamBean(
                teamId = item.teamId,
                leaderUid = item.leaderUid,
                leaderNick = item.leaderNick,
                leaderAvatar = item.leaderAvatar,
                onlineCount = item.onlineCount,
                teamSize = item.teamSize,
                canChallenge = item.canChallenge
            )
        }
    }
}
