package cn.lannenia.peanut.bean

/**
 * 招呼语的一条消息
 * type: TEXT(文字) IMAGE(图片) VOICE(语音); sort 是它所在的位置(第几条)
 * voice_duration 是语音的秒数, content_md5 / content_size 是上传文件的校验和大小
 */
data class SollatixMessageBean(
        var sort: Int = 0,
        var type: String = "",
        var text_content: String = "",
        var image_url: String = "",
        var voice_url: String = "",
        var voice_duration: String = "",
        var content_md5: String = "",
        var content_size: Long = 0L,
        var width: Int = 0,
        var height: Int = 0)
