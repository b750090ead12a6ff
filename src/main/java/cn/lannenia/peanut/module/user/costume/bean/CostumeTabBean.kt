package cn.lannenia.peanut.module.user.costume.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 形象详情页的一个分类页签: type 交给页签里的列表去拉取
 */
@Parcelize
data class CostumeTabBean(
        val name: String? = null,
        val type: String? = null) : Parcelable
