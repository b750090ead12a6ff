/*
 * Holds one video's cover, URL, duration, pixel size, byte size, MD5, caption and verify status as
 * mutable fields defaulting to empty or zero.
 */
package cn.lannenia.peanut.bean.my

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the Parcel code from these constructor properties only.
 */
@Parcelize
class VideoCardBean(
    var cover: String = "",
    var duration: String = "",
    var height: Long = 0L,
    var md5: String = "",
    var size: Long = 0L,
    var text: String = "",
    var url: String = "",
    var verify_status: String = "",
    var width: Long = 0L,
) : Parcelable
