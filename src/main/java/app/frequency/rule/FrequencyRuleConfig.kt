package app.frequency.rule

import com.google.gson.annotations.SerializedName
import lifecycle.popup.FrequencyRule
import java.util.concurrent.TimeUnit

/**
 * 频次规则配置，支持 JSON 序列化
 *
 * JSON 格式示例：
 * 条件 1：一个会话仅显示一次
 *   {"type": "ONCE_PER_SESSION"}
 *
 * 条件 2：终生仅弹出一次
 *   {"type": "ONCE_PER_USER"}
 *
 * 条件 3：两天内最多弹出 1 次
 *   {"type": "TIME_BASED", "interval": 2, "timeUnit": "DAYS", "maxShows": 1}
 *
 * 条件 4：两个小时内最多弹出 3 次
 *   {"type": "TIME_BASED", "interval": 2, "timeUnit": "HOURS", "maxShows": 3}
 */
data class FrequencyRuleConfig(
    @SerializedName("type") val ruleType: String,
    @SerializedName("interval") val interval: Long? = null,
    @SerializedName("timeUnit") val timeUnit: String? = null,
    @SerializedName("maxShows") val maxShows: Int? = null,
) {

    /**
     * 转换为 FrequencyRule 实现
     */
    fun toFrequencyRule(): FrequencyRule? {
        // Type matching is case-sensitive, and an unknown type yields null.
        return when (ruleType) {
            "ONCE_PER_SESSION" -> FrequencyRule.SessionOnce

            "ONCE_PER_USER" -> FrequencyRule.OnlyOnce

            "TIME_BASED" -> {
                // TIME_BASED needs all three fields. If any is missing, the result is null rather
                // than a default.
                if (interval != null && timeUnit != null && maxShows != null) {
                    try {
                        // 将 TimeUnit 字符串映射到枚举
                        val unit = TimeUnit.valueOf(timeUnit.uppercase())
                        FrequencyRule.TimeBased(
                            interval = interval,
                            timeUnit = unit,
                            maxShows = maxShows
                        )
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                } else null
            }

            else -> null
        }
    }

    override fun toString(): String {
        // Prints the JSON key "type" rather than the property name ruleType.
        return "FrequencyRuleConfig(type=$ruleType, interval=$interval, timeUnit=$timeUnit, maxShows=$maxShows)"
    }
}
