package app.frequency.rule

import lifecycle.popup.FrequencyRule

/**
 * 浮窗本地配置
 */
data class PopupLocalConfig(
    val popupId: String,      // 用于唯一标识
    val priority: Int = 0,             // 优先级分数
    val isForced: Boolean = false,     // 是否强制
    val frequencyRule: FrequencyRule? = null           // 频控规则，可为 null
)
