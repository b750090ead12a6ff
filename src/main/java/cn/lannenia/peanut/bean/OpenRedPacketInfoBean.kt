package cn.lannenia.peanut.bean

/**
 * 拆红包的结果：status 为 0 时抢到了 amount 钻石，其他值为没抢到（已抢完、已过期等）
 */
data class OpenRedPacketInfoBean(
    val status: Int = 0,
    val amount: Int = 0
)
