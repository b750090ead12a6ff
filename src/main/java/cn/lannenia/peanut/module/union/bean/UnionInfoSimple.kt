package cn.lannenia.peanut.module.union.bean

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * 结盟应援里的公会简要信息：公会 id 和名称。
 */
@Keep
@Parcelize
data class UnionInfoSimple(
    val id: Long? = 0L,
    val name: String? = ""
) : Parcelable
