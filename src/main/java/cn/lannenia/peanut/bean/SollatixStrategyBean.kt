package cn.lannenia.peanut.bean

/**
 * 保存的招呼语策略
 * verify_status: NOVERIFYED(未提交审核) TO_VERIFYED(审核中) VERIFYED(已通过); use_status 1 为开启
 */
data class SollatixStrategyBean(
    val id: Int = 0,
    val verify_status: String? = null,
    val use_status: Int = 0,
    val messages: ArrayList<SollatixMessageBean> = arrayListOf()
)
