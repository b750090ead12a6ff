package cn.lannenia.peanut.bean

/**
 * type takes 1 for text ridicule or 2 for emoji ridicule.
 */
data class PridaTecRidiculeBody(val match_id: Long,   //PK ID
                                   val room_id: Long,    //房间Id
                                   val type: Int)        //type 嘲讽类型 1= 文字嘲讽，2 = 表情嘲讽
