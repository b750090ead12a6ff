/*
 * Describes one owned pretty number: its id, number, diamond cost, expiry time, level, level icon
 * and source, with the known source values kept as constants.
 */
package cn.lannenia.peanut.bean.pretty

/**
 * @Description:  我的靓号
 */
class MineValviTraBean(

    /**
     * 靓号id
     */
    val good_id: Long? = 0,

    /**
     * 靓号
     */
    val number: Long? = 0,

    /**
     * 钻石消耗
     */
    val diamond: Long? = 0,

    /**
     * 过期时间
     */
    val expire_time: Long? = 0,

    /**
     * 靓号等级
     */
    val pretty_level: String? = "",

    /**
     * 靓号等级icon
     */
    val icon: String? = "",

    /**
     * 靓号来源，
     * NORMAL（普通）
     * NOBLE（贵族）
     */
    val source: String? = "",
) {
    /**
     * Known values for source; since source is a plain nullable String defaulting to empty, other
     * values are not rejected here.
     */
    companion object {
        const val SOURCE_NORMAL = "NORMAL"

        const val SOURCE_NOBLE = "NOBLE"
    }
}
