package cn.lannenia.peanut.module.ai.bean

import androidx.annotation.Keep

/**
 * One AI song in the works list: the song, its cover, lyric and recording, the creation stage
 * (GEN_LYRIC_OVER, GEN_LYRIC_FAIL, OVER, FAIL), the MV generation status, and the play state and
 * progress of its row.
 */
@Keep
data class AIMusicWorksListBean(
    var id: Long? = 0,
    var songId: Long? = 0,
    var songName: String? = null,
    var displaySongName: String? = null,
    var singerNickName: String? = null,
    var songCover: String? = null,
    var bg_url: String? = null,
    var lyricUrl: String? = null,
    var contentUrl: String? = null,
    var contentDuration: Long = 0L,
    var firstLyricStartMs: Long? = 0L,
    var createTime: Long? = 0L,
    var createSongType: String? = null,
    var createSongTypeName: String? = null,
    var stage: String? = null,
    var generateStatus: String? = null,
    /** 0 stopped, 1 loading, 2 playing. */
    var playStatus: Int = 0,
    var progress: Int = 0,
)
