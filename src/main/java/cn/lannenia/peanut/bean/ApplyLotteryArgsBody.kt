/*
 * Mutable, nullable lottery arguments, each starting at zero or an empty string.
 */
package cn.lannenia.peanut.bean

class ApplyLotteryArgsBody(
    var gift_board_hide: Long? = 0,
    var live_record_id: Long? = 0,
    var target_uid: Long? = 0,
    var times: Int? = 0,
    var type: String? = ""
)
