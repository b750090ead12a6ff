package cn.lannenia.peanut.bean.pretty

/**
 * @Description:   靓号列表
 */
class ValviTraBean(

    /**
     * 靓号id
     */
    val id: Long? = 0,

    /**
     * 靓号
     */
    val number: Long? = 0,

    /**
     * 天数
     */
    val days: Long? = 0,

    /**
     * 靓号期限
     */
    val days_str: String? = "",

    /**
     * 价格
     */
    val diamond: Long? = 0,

    /**
     * 靓号等级 如  UR
     */
    val pretty_level: String? = "",

    /**
     * 购买详情
     */
    val detail: PrettyNobleBean? = null,
)
