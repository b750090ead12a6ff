/*
 * Holds one item of the image viewer; the Parcelize plugin generates its parcelling.
 */
package com.lannenia.work.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 大图查看器里的一项：图片地址，是视频时再带视频地址。type 与 MediaBean 的 resource_type 取值相同。
 */
@Parcelize
class MediaItemBean @JvmOverloads constructor(
    var imageUrl: String? = "",
    var videoUrl: String? = "",
    var type: String? = RESOURCE_TYPE_PICTURE,
    // 原图宽高，未知时为 0
    var width: Int = 0,
    var height: Int = 0
) : Parcelable {

    /**
     * True when type is VIDEO even if videoUrl is empty, and true for any non-empty videoUrl even
     * if type is PICTURE.
     */
    val isVideo: Boolean
        get() = RESOURCE_TYPE_VIDEO == type || !videoUrl.isNullOrEmpty()

    companion object {
        const val RESOURCE_TYPE_PICTURE = "PICTURE"
        const val RESOURCE_TYPE_VIDEO = "VIDEO"
    }
}
