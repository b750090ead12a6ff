/*
 * Fan club header data; name is its only mutable field.
 */
package cn.lannenia.peanut.bean.room.fans

data class FansHomeSummary(
    // 粉丝团icon
    val icon: String,
    // 成员数
    val member_count: Int,
    // 成员数描述
    val member_count_desc: String,
    // 名字
    var name: String
)
