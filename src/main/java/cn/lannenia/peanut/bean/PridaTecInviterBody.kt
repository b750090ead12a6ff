/*
 * Reply body pairing an invite record_id and room_id with a status code.
 */
package cn.lannenia.peanut.bean

data class PridaTecInviterBody(
        val record_id: Long,                   //记录Id
        val room_id: Long,                     //房间Id
        val status: Int)                       //邀请状态 1同意2不同意3取消4超过接口调用限制的拒绝
