package cn.lannenia.peanut.module.ai.bean

import androidx.annotation.Keep

/**
 * The body that asks for a song's MV: the song, the model tab and style, the pictures or the
 * video picked, or retry 1 to make a failed MV again.
 */
@Keep
class AIMusicMakeMVBody(
    var id: Long? = null,
    var model: String? = null,
    var model_style: String? = null,
    var image_list: List<String>? = null,
    var video_id: Long? = null,
    var retry: Int? = null,
)
