package cn.lannenia.peanut.bean.room

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * 帽子游戏的帽子档位：心动值达到 heart 的座位戴 hat_svag 这顶帽子。
 */
@Keep
@Parcelize
data class HatGameHatTypeBean(
    val heart: Long = 0L,
    val hat_svag: String? = null
) : Parcelable
