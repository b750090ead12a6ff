package cn.lannenia.peanut.bean

/**
 * 申请抽奖
 */
data class ApplyLotteryArgsInfoBean(
    val delay: Long? = 0L,
    val args: ArgsBean? = null
)
