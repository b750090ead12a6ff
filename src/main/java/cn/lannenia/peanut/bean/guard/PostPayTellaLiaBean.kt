/*
 * Pairs a guard type string with an optional live record id and voice room id.
 */
package cn.lannenia.peanut.bean.guard

class PostPayTellaLiaBean(
    /*守护类型*/
    val five_room_guard_type: String,
    /**
     * 记录id
     * */
    val live_record_id: Long?,
    /**
     * 房间id
     * */
    val voice_room_id: Long?
)
