/*
 * Pairs content text and two counts with a nullable BasePageBean of JallaLixTabListBean entries.
 */
package cn.lannenia.peanut.bean

data class JallaLixTabHomeBean(
    val content: String?,
    val count: Int,
    val user_count: Int,
    val list: BasePageBean<JallaLixTabListBean>?
)
