package cn.lannenia.im.bean.keep

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * How a new-style banner row shows. type 0 is a text row (font_size in sp, 0 for the default; tp
 * "L", "R" or centred), type 1 a progress bar (pbbc the track colour, pbfc the fill colour, spbt 1
 * to show the "cv/tv" count).
 */
@Parcelize
data class DynamicBannerContentConfig(
    var type: Int = 0,
    var font_size: Int = 0,
    var tp: String? = null,
    var pbbc: String? = null,
    var pbfc: String? = null,
    var spbt: Int = 0,
) : Parcelable
