package cn.lannenia.peanut.bean.pretty

/**
 * @Description: 购买靓号 隐藏座驾和贵族信息对象
 */
class PrettyNobleBean(
    val icon: String? = "",
    val light_up: Boolean = true,
    val noble_level: String? = "",
    val scheme: String? = "",
)
