/*
 * Stateless checks on millisecond longs. lookupCooldown caps seconds at Long.MAX_VALUE / 1000 so
 * that multiplying by 1000 cannot overflow. computeDeadline adds that span to a start time, and
 * isInCooldown compares a clock reading with the resulting deadline.
 */
package diagnose.task

/**
 * 诊断任务的冷却规则：冷却时长的校验、截止时点的计算与是否仍在冷却期内的判断。
 */
object CooldownPolicy {

    /**
     * 冷却时长（秒）有效时返回它，否则返回 `null`：须大于 0，且换算成毫秒后不溢出。
     */
    @JvmStatic
    fun lookupCooldown(cooldownSeconds: Long): Long? =
        if (cooldownSeconds > 0L && cooldownSeconds <= Long.MAX_VALUE / 1000L) cooldownSeconds else null

    /**
     * 是否仍在冷却期内。有本进程内存中的截止时点（elapsedRealtime）时只看它；否则比较服务端时间与持久化的截止时点。
     */
    @JvmStatic
    fun isInCooldown(serverTimeMs: Long, storedDeadlineMs: Long, elapsedRealtimeMs: Long, memoryDeadlineMs: Long?): Boolean {
        if (memoryDeadlineMs != null) {
            return elapsedRealtimeMs < memoryDeadlineMs
        }
        // The deadline itself is not inside the cooldown: a time equal to it returns false.
        return serverTimeMs < storedDeadlineMs
    }

    /**
     * 冷却截止时点：开始时间加冷却时长；时间为负或相加溢出时返回 `null`。
     */
    @JvmStatic
    fun computeDeadline(startMs: Long, cooldownMs: Long): Long? {
        if (startMs < 0L || cooldownMs < 0L || startMs > Long.MAX_VALUE - cooldownMs) {
            return null
        }
        return startMs + cooldownMs
    }
}
