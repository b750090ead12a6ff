package cn.lannenia.peanut.bean

/**
 * 公会详情：公会资料、我的身份、等级、营业额、收益、积分、公告与成员、房间、头豪和荣耀榜
 *
 * role 为我在公会中的身份：2 会长，1 和 3 为成员（可退出）；流水与收益以分为单位。
 */
data class GuildDetailsInfoBean(
    val guild_id: Long? = 0,
    val role: Int? = 0,
    val guild_name: String? = "",
    val guild_avatar: String? = "",
    val guild_announcement: String? = "",
    val personalAuthUrl: String? = "",//公会实名认证地址
    val explainUrl: String? = "",//公会说明地址
    val healthGradeUrl: String? = "",//健康分地址
    val apply_number: Int? = 0,//待加入人数
    val level: GuildLevel? = null,
    val yes_guild_flow: Long? = 0,//昨日营业额
    val week_guild_flow: Long? = 0,//近7日营业额
    val day_user_income: Long? = 0,//今日收益
    val user_income: Long? = 0,//累计收益
    val day_active: Long? = 0,//今日积分
    val week_active: Long? = 0,//本周积分
    val notice: GuildNoticeBean? = null,
    val contribute: MutableList<ContributeBean>? = null,//头豪
    val charm: List<CharmBean>? = null,//荣耀榜前三
    val members: ArrayList<MemberBean>? = null,
    val rooms: List<GuildRoomBean>? = null
) {
    /**
     * 公会等级：当前与下一等级的名称，score_range 为本级的分数区间（下限、上限），score 为当前分数
     */
    data class GuildLevel(
        val icon: String? = "",
        val level: String? = "",
        val next_level: String? = "",
        val score_range: List<Long>? = null,
        val score: Long? = 0
    )
}
