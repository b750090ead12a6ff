/*
 * Carries a tree_hole_id and a type, with optional text_content that defaults to null.
 */
package cn.lannenia.peanut.bean.draveno

data class DraveNoOperateReq(
        val tree_hole_id: Long,
        val type: String,
        val text_content: String? = null
)
