package cn.lannenia.peanut.bean

/**
 * A recorded voice once uploaded: its url, md5, size in bytes and length in milliseconds.
 */
class VoiceInfoPublicBean {
    var voice_url: String? = ""
    var content_md5: String? = ""
    var content_size: Long = 0L
    var voice_duration: Long = 0L
}
