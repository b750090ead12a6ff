package cn.lannenia.peanut.bean.ai

/**
 * The write-a-song page's config: the song styles, moods and timbres to pick from, and the text
 * length limits of the sentence and self-create tabs.
 */
class AIWriteConfig(
    val song_style: List<AIBaseConfig>? = null,
    val emotion: List<AIBaseConfig>? = null,
    val timbre: List<Timbre>? = null,
    val sentence_min_length: Int = 0,
    val sentence_max_length: Int = 0,
    val self_create_min_length: Int = 0,
    val self_create_max_length: Int = 0,
)
