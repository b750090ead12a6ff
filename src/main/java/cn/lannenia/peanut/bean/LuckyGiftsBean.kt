package cn.lannenia.peanut.bean

/**
 * 幸运礼物馆里的一个礼物: number 是累计收集的个数, 大于 0 才算已获得
 */
data class LuckyGiftsBean(
    val name: String? = null,
    val icon: String? = null,
    val price: Long = 0L,
    val number: Long = 0L
)
