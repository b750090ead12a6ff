package cn.lannenia.im.bean.group.union

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The anti-spam business ids of a room (dun_info): text messages in the room are checked with
 * text_normal, images with image_normal.
 */
@Parcelize
data class YiDunInfoBean(
    val text_normal: String? = null,
    val image_normal: String? = null,
) : Parcelable
