package cn.lannenia.peanut.module.union.bean

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * 开出的宝箱内容：图标、名称和有效期
 */
@Keep
@Parcelize
data class UnionBoxContentBean(
    val icon: String? = "",
    val name: String? = "",
    val period: String? = ""
) : Parcelable
