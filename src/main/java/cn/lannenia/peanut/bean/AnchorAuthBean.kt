/*
 * Holds one authorization item: an integer icon, name, description, status flag, type and optional
 * display text.
 */
package cn.lannenia.peanut.bean

data class AnchorAuthBean(
    val icon: Int,
    val name: String,
    val desc: String,
    val status: Boolean,
    val type: String,
    val showContent: String? = ""
)
