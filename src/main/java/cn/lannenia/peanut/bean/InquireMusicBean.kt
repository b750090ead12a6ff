/*
 * Every field is a mutable var with a zero or null default, so one song is filled in field by
 * field after construction.
 */
package cn.lannenia.peanut.bean

/**
 * 手机里的一首本地音乐（MediaStore 的一行），以及它的上传状态：0 未上传，1 上传中，2 已上传
 */
class InquireMusicBean {
    var id: Long = 0L
    var albumId: Long = 0L
    var name: String? = null
    var details: String? = null
    var singer: String? = null
    var path: String? = null
    var duration: Int = 0
    var size: Long = 0L
    var status: Int = 0
}
