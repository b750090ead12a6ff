/*
 * Holds the room identifiers and the text content of one world chat message.
 */
package cn.lannenia.peanut.bean.world

class PublishWorldMessageBean(
    val live_record_id: Long,
    val voice_room_id: Long,
    val content: String
)
