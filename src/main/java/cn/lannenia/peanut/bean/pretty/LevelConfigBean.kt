package cn.lannenia.peanut.bean.pretty

/**
 * @Description: 等级展示
 */
class LevelConfigBean(
    val order: Int? = 0,

    // noble level 贵族等级 爵位 如 一品 二品
    val level: String? = "",

    // 对应贵族等级描述 爵位
    val desc: String? = "",
)
