package cn.lannenia.peanut.bean.gift

/**
 * 房间的互动礼物列表和活动说明
 */
class InteractGifts(
    @JvmField val desc: String? = null,
    @JvmField val interact_list: MutableList<InteractGift>? = null,
)
