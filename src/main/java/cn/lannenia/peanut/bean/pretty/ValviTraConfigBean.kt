package cn.lannenia.peanut.bean.pretty

import java.util.ArrayList

/**
 * @Description:  靓号等级配置
 */
class ValviTraConfigBean(
    /**
     * 靓号等级展示
     */
    var level_config: ArrayList<LevelConfigBean>? = null,

    /**
     * 靓号规则
     */
    val rule: String? = "",
)
