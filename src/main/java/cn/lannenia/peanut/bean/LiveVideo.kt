package cn.lannenia.peanut.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 个人主页的动态视频
 */
@Parcelize
class LiveVideo(
    var url: String? = null,
    var cover: String? = null
) : Parcelable
