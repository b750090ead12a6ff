/*
 * Fields of a create-family request; the class is open so the modify request reuses them.
 */
package cn.lannenia.peanut.module.family.bean.request

import androidx.annotation.Keep

@Keep
open class RequestCreateFamilyBean(// 家族名称
        var name: String? = "",// 家族封面
        var avatar: String? = "",// 家族介绍
        var announcement: String? = "",// 家族分类
        var family_kind: String? = ""
)
