package app.welvilio.rank

/**
 * A row of the fans group's intimacy rank list, made from a WelviLioRankMember.
 */
data class WelviLioIntimacyRankItem(
    val rankText: String,
    val avatar: String,
    val nickName: String,
    val level: Int?,
    val levelIcon: String,
    val intimacyText: String,
    val scheme: String?
)
