package cn.lannenia.peanut.bean

/**
 * 结算后礼物
 */
class GameSettleNordaNixBean(
    val icon: String? = "",// 礼物图标
    val goods_id: Long? = 0 //礼物id
)
