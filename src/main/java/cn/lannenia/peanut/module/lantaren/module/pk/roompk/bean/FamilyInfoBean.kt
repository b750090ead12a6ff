/*
 * Holds a family's PK data as nullable fields with defaults; @Keep preserves the snake_case names
 * under shrinking.
 */
package cn.lannenia.peanut.module.lantaren.module.pk.roompk.bean

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
data class FamilyInfoBean(
    val id: Long? = 0,
    val join_status: Int? = 0,//PK家族状态
    val name: String? = "",//家族名称
    val avatar: String? = "",//家族图标地址
    val member_avatars: ArrayList<String>? = null,//成员图标地址
    val member_count: Int? = 0,//成员总数
    val scheme_url: String? = ""//家族点击跳转链接
)
