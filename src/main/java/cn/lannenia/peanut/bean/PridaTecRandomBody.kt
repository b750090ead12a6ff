/*
 * Wraps only a room_id, the sole field this body sends.
 */
package cn.lannenia.peanut.bean

data class PridaTecRandomBody(val room_id: Long)         //房间Id
