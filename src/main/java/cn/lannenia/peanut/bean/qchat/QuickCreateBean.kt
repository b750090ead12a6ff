package cn.lannenia.peanut.bean.qchat

/**
 * A template in the quick-create list of stars.
 */
data class QuickCreateBean(
    val image: String? = null,
    val title: String? = null,
    val desc: String? = null,
)
