package cn.lannenia.peanut.bean

/**
 * The drifting bottle (small note) that the issue screen throws: its text and, when one was
 * recorded and uploaded, the voice's url, md5, size and whole seconds.
 */
class IssueSmallNoteBody {
    var text_content: String? = null
    var voice_url: String? = null
    var content_md5: String? = null
    var voice_duration: String? = null
    var content_size: Int = 0
}
