/*
 * Holds a PK invite's room id, cover, name, punish text, countdown and stream addresses.
 */
package cn.lannenia.peanut.bean

/**
 * cdn and mt have no defaults and must be passed; mt alone cannot be null.
 */
data class PridaTecInviteBean(
        val expire_time: Long = 0L,                               //PK倒计时间
        val id: Long = 0L,                                        //房间id
        var cover: String? = "",                                  //房间封面
        var name: String? = "",                                   //房间名称
        var punish: String? = "",                                 //击败惩罚
        val cdn: String?,                                         //CDN
        val mt: String)                                           //用于拉流混流的m3u8地址
