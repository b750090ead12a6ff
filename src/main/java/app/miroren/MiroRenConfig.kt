/*
 * Immutable cache-tracking settings: an on/off flag, listeners, megabyte alert thresholds, extra
 * tracked roots and an auto-scan interval, with static factories Java can call.
 */
package app.miroren

import cn.lannenia.miroren.MiroRenListener
import kotlin.jvm.JvmStatic

/**
 * 缓存跟踪配置
 */
data class MiroRenConfig(
    /**
     * Enabled
     */
    val enabled: Boolean = true,
    /**
     * 监听器
     */
    val listeners: List<MiroRenListener> = emptyList(),
    /**
     * Alert thresholds mb
     */
    val alertThresholdsMb: List<Long> = emptyList(),
    /**
     * Extra tracked roots
     */
    val extraTrackedRoots: List<String> = emptyList(),
    /**
     * 间隔自动扫描
     */
    val autoScanIntervalMs: Long = 0L,
) {
    /**
     * The printed label is WeliMiroRenConfig, not the class name.
     */
    override fun toString(): String {
        return "WeliMiroRenConfig(enabled=$enabled, listeners=$listeners, alertThresholdsMb=$alertThresholdsMb, extraTrackedRoots=$extraTrackedRoots, autoScanIntervalMs=$autoScanIntervalMs)"
    }

    companion object {
        /**
         * Same as the no-argument constructor: tracking enabled, all lists empty and the interval
         * 0.
         */
        @JvmStatic
        fun defaults(): MiroRenConfig = MiroRenConfig()

        /**
         * The interval is not a parameter, so configs from create always keep autoScanIntervalMs
         * at 0.
         */
        @JvmStatic
        fun create(
            enabled: Boolean,
            listeners: List<MiroRenListener>,
            alertThresholdsMb: List<Long>,
            extraTrackedRoots: List<String>,
        ): MiroRenConfig {
            return MiroRenConfig(
                enabled = enabled,
                listeners = listeners,
                alertThresholdsMb = alertThresholdsMb,
                extraTrackedRoots = extraTrackedRoots,
            )
        }
    }
}
