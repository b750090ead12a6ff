package cn.lannenia.peanut.bean.ai

/**
 * The body of a cover version request: the song covered, the new song's name and cover, and the
 * style, mood and timbre picked.
 */
class CoverPost(
    val id: Long,
    var song_name: String? = null,
    var song_cover: String? = null,
    var song_style: String? = null,
    var emotion: String? = null,
    var timbre: String? = null,
)
