package com.lannenia.work.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * 炫彩昵称: the colours of a gradient nickname (colorful_list), its style (type) and the SVGA
 * animation that plays over it (ani).
 */
@Parcelize
data class UserColorfulNickNameInfoBean(
    var colorful_list: ArrayList<String>? = null,
    var type: String? = null,
    var ani: String? = null,
) : Parcelable, Serializable
