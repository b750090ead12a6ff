package cn.lannenia.im.bean.keep

/**
 * CP 速配列表：可选的 CP 卡片，以及匹配一次的模式和钻石价格。
 */
data class CPTelriNexListBean(
    val cp_list: ArrayList<CPGuideBean>? = null,
    /**
     * 匹配模式，FREE 为免费
     */
    val match_mode: String? = null,
    val match_diamond: Int? = null,
)
