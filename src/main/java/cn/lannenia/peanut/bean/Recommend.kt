package cn.lannenia.peanut.bean

/**
 * 相关推荐的来源：推荐类型、来源（-1 表示不传）和推荐给的用户
 */
class Recommend(
    var recommend_type: String? = "",
    var recommend_source: Int = -1,
    var target_uid: Long = 0L
)
