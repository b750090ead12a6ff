package cn.lannenia.peanut.bean

/**
 * 狂欢派对记录
 * */
data class DiscoProgramItemBean(
    val avatar: String? = "",
    /**
     * 项目名称
     * */
    val desc_tip: String? = "",
    val nick_name: String? = "",
    /**
     * 开始时间
     * */
    val start_time: Long? = 0,
    val end_time: Long? = 0,

    val dance_seconds: Long? = 0,

    /**
     * 用户id
     * */
    val uid: Long? = 0,
)
