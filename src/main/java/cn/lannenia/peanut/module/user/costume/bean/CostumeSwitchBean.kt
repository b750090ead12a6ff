package cn.lannenia.peanut.module.user.costume.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 形象设置里的一个开关: type 是提交时的设置名, status 1 为开启
 */
@Parcelize
data class CostumeSwitchBean(
        val type: String? = null,
        val name: String? = null,
        var status: Int = 0) : Parcelable
