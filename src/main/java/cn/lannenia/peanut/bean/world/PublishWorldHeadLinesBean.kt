/*
 * Request payload for a headline post paid in diamonds; its last three fields default to an empty
 * string or zero.
 */
package cn.lannenia.peanut.bean.world

class PublishWorldHeadLinesBean(
    val diamonds: Int,
    val head_lines_text: String,
    val live_record_id: Long,
    val voice_room_id: Long,
    val type: String? = "",
    val pay_type: Int? = 0,
    val duration_id: Long? = 0
)
