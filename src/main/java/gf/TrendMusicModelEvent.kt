package gf

import cn.lannenia.peanut.bean.trend.VideoInfoBean

/**
 * Posted on the bus when the MV page's model changes: the pictures, a made video of the image,
 * common or advance tab, the model tab (type) and style, and whether the video was just generated.
 */
class TrendMusicModelEvent(
    val imageList: List<String>? = null,
    val extraImageList: List<String>? = null,
    val imageVideo: VideoInfoBean? = null,
    val commonVideo: VideoInfoBean? = null,
    val advanceVideo: VideoInfoBean? = null,
    val modelType: String? = null,
    val isGenerate: Boolean? = false,
    val modelStyle: String? = null,
)
