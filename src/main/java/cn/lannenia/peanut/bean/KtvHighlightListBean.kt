package cn.lannenia.peanut.bean

/**
 * A highlight moment recorded in a KTV room: the song and its singer, the recording and its score
 * and praise, with the play state, progress and selection of its row in the highlight list.
 */
data class KtvHighlightListBean(
    var id: Long? = 0,
    var songId: Long? = 0,
    var songName: String? = null,
    var displaySongName: String? = null,
    var singerNickName: String? = null,
    var songCover: String? = null,
    var contentDuration: Long? = 0,
    var contentUrl: String? = null,
    var score: Long? = 0,
    var praise: String? = null,
    var praiseIcon: String? = null,
    var createTime: Long? = 0,
    /** 1 when the recording was made automatically, 0 when by hand. */
    var autoRecording: Int? = null,
    var newTag: String? = null,
    /** 0 stopped, 1 loading, 2 playing. */
    var playStatus: Int = 0,
    var progress: Int? = 0,
    var isSelect: Boolean = false,
)
