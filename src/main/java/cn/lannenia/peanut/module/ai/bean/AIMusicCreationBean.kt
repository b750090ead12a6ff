package cn.lannenia.peanut.module.ai.bean

import androidx.annotation.Keep

/**
 * The AI music page's head: the entrance to my timbres (its text and link; none hides it), the
 * count of my works, whether a song is being generated (1), and the function grid's entries.
 */
@Keep
data class AIMusicCreationBean(
    val timbre_entrance: AIBannerListBean? = null,

    val total: Int? = 0,

    val has_generating: Int? = 0,

    val banner_list: MutableList<AIBannerListBean>? = null
)
