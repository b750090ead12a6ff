package cn.lannenia.peanut.bean

/**
 * 使用背包物品(装扮、座驾、勋章)的结果: tip_msg 是提示给用户的文案
 */
data class PackageBeanWrapper(val tip_msg: String? = null)
