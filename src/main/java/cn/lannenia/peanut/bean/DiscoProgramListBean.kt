package cn.lannenia.peanut.bean

/**
 * 狂欢派对记录列表
 * */
data class DiscoProgramListBean(
    val program_items: List<DiscoProgramItemBean>?,
)
