package cn.lannenia.peanut.module.ai.bean

import androidx.annotation.Keep

/**
 * The body that saves a made MV as the song's MV: the song, the model tab and style, and the
 * video with its covers and duration.
 */
@Keep
class AIMusicMakeMVSaveBody(
    var id: Long? = null,
    var model: String? = null,
    var model_style: String? = null,
    var video_cover: String? = null,
    var mv_cover: String? = null,
    var video_duration: Long? = null,
    var video_id: Long? = null,
    var video_url: String? = null,
)
