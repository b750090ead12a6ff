package cn.lannenia.peanut.bean

/**
 * A gift the barrage game offers, by the gift's id; [support_batch] tells whether it can be sent
 * in a batch, which the gift row shows with a tip.
 */
data class GameGiftCell(
    val gift_id: Long = 0L,
    val support_batch: Boolean = false
)
