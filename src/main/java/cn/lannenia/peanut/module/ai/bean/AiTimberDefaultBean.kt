package cn.lannenia.peanut.module.ai.bean

/**
 * The user's trained timbres: the default one (an id above 0 once one is trained) and how many
 * there are.
 */
data class AiTimberDefaultBean(
    val default_timbre_id: Long = 0,
    val default_timbre_name: String? = null,
    val total_timbre: Int = 0,
)
