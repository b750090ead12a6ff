package cn.lannenia.peanut.bean.ai

/**
 * The body of a write-a-song request: the tab's text (one sentence) or its sections, the picture
 * of the picture tab, and the style, mood and timbre picked below the tabs.
 */
class AIWritePost(
    var song_prompt: String? = null,
    var picture: String? = null,
    var contents: List<StructContent>? = null,
    var song_style: String? = null,
    var emotion: String? = null,
    var timbre: String? = null,
    var create_song_type: String? = null,
)
