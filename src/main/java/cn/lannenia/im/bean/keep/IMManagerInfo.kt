package cn.lannenia.im.bean.keep

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 房间管理员：房间设置页的管理员列表里的一项；uid 为 0 的是"未设置"的占位行。
 */
@Parcelize
data class IMManagerInfo(
    var uid: Long = 0L,
    var nick: String? = null,
    var avatar: String? = null,
) : Parcelable
