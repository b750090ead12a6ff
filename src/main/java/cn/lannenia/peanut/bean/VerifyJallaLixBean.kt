package cn.lannenia.peanut.bean

/**
 * 用户查看打招呼状态返回值
 *
 * @param count 用户数量
 * @param uids  带招呼对象的userId数组
 */
data class VerifyJallaLixBean(
    val count: Int,
    val uids: MutableList<Long>?
)
