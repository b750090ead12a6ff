/*
 * Pairs a list of user entries with recommended families, and its title defaults to an empty
 * string when the constructor omits it.
 */
package cn.lannenia.peanut.bean

import cn.lannenia.peanut.module.family.bean.FamilyCommInfoBean

data class LantaRenLiveUserWrapper(
    val content: java.util.ArrayList<LantaRenLiveUserBean>?,
    val recommend_families: ArrayList<FamilyCommInfoBean>?,
    val title: String? = ""
)
