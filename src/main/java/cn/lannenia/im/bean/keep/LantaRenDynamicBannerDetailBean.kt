package cn.lannenia.im.bean.keep

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One row of a room banner: its text and colour, the progress (cv of tv) of a progress row, the
 * line index of the old style, and the config of the new style.
 */
@Parcelize
data class LantaRenDynamicBannerDetailBean(
    var index: Int = 0,
    var content: String? = null,
    var color: String? = null,
    var cv: Int = 0,
    var tv: Int = 0,
    var config: DynamicBannerContentConfig? = null,
) : Parcelable
