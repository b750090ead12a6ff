package cn.lannenia.peanut.bean

/**
 * @property red_pack_items ArrayList<LantaRenRedPacketsPendingItem>
 * @constructor
 */
class LantaRenRedPacketsPendingBean(
    val red_pack_items: ArrayList<LantaRenRedPacketsPendingItem>? = null
)
