package cn.lannenia.peanut.bean

/**
 * 用户的勋章馆: 全部勋章和已点亮的数量
 */
data class UserMedalHallInfoBean(
    val user_medal_hall: ArrayList<UserMedalHallBean>? = null,
    val user_have_medal_count: Int? = null
)
