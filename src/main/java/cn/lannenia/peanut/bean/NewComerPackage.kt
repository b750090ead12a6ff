package cn.lannenia.peanut.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 新人礼包：弹窗图片，礼包所在房间，进房来源
 */
@Keep
@Parcelize
data class NewComerPackage(
    val content: String = "",
    val voice_room_id: Long = 0L,
    val switchSource: String? = null
) : Parcelable
