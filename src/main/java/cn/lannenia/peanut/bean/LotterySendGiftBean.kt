package cn.lannenia.peanut.bean

import cn.lannenia.im.bean.keep.LantaRenDynamicData

/**
 * The answer to a lottery gift sent from a web page: the lottery result handed back to the page as
 * JSON, and the room message shown for the gifts won.
 */
data class LotterySendGiftBean(
    var lottery_result: Any? = null,
    var voice_room_dynamic_data: LantaRenDynamicData? = null,
)
