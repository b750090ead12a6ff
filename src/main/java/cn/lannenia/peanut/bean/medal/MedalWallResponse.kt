package cn.lannenia.peanut.bean.medal

import cn.lannenia.peanut.bean.UserInfo

/**
 * 勋章墙: 墙的主人, 已获得的勋章数和全部勋章
 */
data class MedalWallResponse(
        val user_info: UserInfo? = null,
        val receive_count: Int = 0,
        val medals: ArrayList<MedalWallBean>? = null)
