package cn.lannenia.peanut.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 封禁相关请求结果
 */
@Parcelize
data class UserBlockOpResult(
    val success: Boolean? = false
) : Parcelable
