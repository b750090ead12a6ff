/*
 * Holds immutable cache and memory settings copied from a mutable Builder, then rejects
 * inconsistent combinations through require, which throws IllegalArgumentException. Disk quotas
 * are summed with overflow checks and must fit within totalBytes. The watermarks must satisfy low
 * < high <= total. The three memory partitions must be all zero (automatic) or all positive within
 * memoryLimit. The Builder's defaults pass every check, so defaults() cannot fail.
 */
package app.cache

class CachePolicy private constructor(builder: Builder) {
    @JvmField val maxBytes: Long
    @JvmField val poolBytes: Long
    @JvmField val templateBytes: Long
    @JvmField val steadyBytes: Long

    /**
     * Not part of the quota sum; checked separately to lie between steadyBytes and 256 MiB.
     */
    @JvmField val temporaryBytes: Long

    /**
     * Counted in the quota sum; defaults to 0.
     */
    @JvmField val transientBytes: Long

    @JvmField val totalBytes: Long
    @JvmField val highWater: Long
    @JvmField val lowWater: Long
    @JvmField val trimIntervalMs: Long
    @JvmField val cooldownMs: Long
    @JvmField val maxAgeMs: Long
    @JvmField val maxEntries: Int
    @JvmField val threads: Int
    @JvmField val segments: Int
    @JvmField val memoryLimit: Long
    @JvmField val glideBytes: Long
    @JvmField val bitmapBytes: Long
    @JvmField val pagBytes: Long
    @JvmField val templateEntries: Int

    init {
        maxBytes = builder.maxBytes
        poolBytes = builder.poolBytes
        templateBytes = builder.templateBytes
        steadyBytes = builder.steadyBytes
        temporaryBytes = builder.temporaryBytes
        transientBytes = builder.transientBytes
        totalBytes = builder.totalBytes
        highWater = builder.highWater
        lowWater = builder.lowWater
        trimIntervalMs = builder.trimIntervalMs
        cooldownMs = builder.cooldownMs
        maxAgeMs = builder.maxAgeMs
        maxEntries = builder.maxEntries
        threads = builder.threads
        segments = builder.segments
        memoryLimit = builder.memoryLimit
        glideBytes = builder.glideBytes
        bitmapBytes = builder.bitmapBytes
        pagBytes = builder.pagBytes
        templateEntries = builder.templateEntries

        // Each quota is checked against the remaining headroom before it is added, so a negative
        // or overflowing value fails as "Invalid cache budget" instead of wrapping.
        val quotas = listOf(maxBytes, poolBytes, templateBytes, steadyBytes, transientBytes)
        var quotaSum = 0L
        for (quota in quotas) {
            require(quota >= 0L && quota <= Long.MAX_VALUE - quotaSum) { "Invalid cache budget" }
            quotaSum += quota
        }
        // Defaults: 120 + 50 + 32 + 10 + 0 = 212 MiB equals totalBytes, and 160 < 190 <= 212 MiB,
        // so this passes.
        require(maxBytes > 0L && steadyBytes > 0L && totalBytes > 0L && quotaSum <= totalBytes &&
            lowWater >= 0L && lowWater < highWater && highWater <= totalBytes
        ) { "Expected low < high <= total and partitions <= total" }
        // Defaults: 10 MiB <= 64 MiB <= 256 MiB.
        require(temporaryBytes in steadyBytes..MAX_TRANSIENT_BYTES) {
            "Temporary write budget must cover the steady budget and be <= 256MiB"
        }
        // The trim interval must be from one minute to one day (default 10 minutes), the cooldown
        // at most five minutes, and the maximum age at least one minute.
        require(trimIntervalMs in 60_000L..ONE_DAY_MS && cooldownMs in 0L..300_000L && maxAgeMs >= 60_000L) {
            "Invalid cache scheduling policy"
        }
        require(maxEntries in 1..1_000 && threads >= 1 && segments in 1..128) {
            "Invalid cache scheduling policy"
        }
        require(memoryLimit >= 0L) { "Invalid memory policy" }
        require(glideBytes >= 0L && bitmapBytes >= 0L && pagBytes >= 0L) { "Invalid memory policy" }
        require(templateEntries in 1..128) { "Invalid memory policy" }
        val memoryValues = listOf(glideBytes, bitmapBytes, pagBytes)
        var memorySum = 0L
        for (value in memoryValues) {
            require(value <= Long.MAX_VALUE - memorySum) { "Memory budget overflow" }
            memorySum += value
        }
        val explicitCount = memoryValues.count { it > 0L }
        // && binds tighter than ||, so the limit and sum checks apply only when all three
        // partitions are set. One or two positive partitions always fail. Example: 40 + 30 + 20 =
        // 90 MiB with a 100 MiB limit passes, and the same values with a limit of 0 fail.
        require(explicitCount == 0 || explicitCount == 3 && memoryLimit > 0L && memorySum <= memoryLimit) {
            "Memory partitions must be all automatic or all explicit within total"
        }
    }

    /**
     * Fields may be set directly or through the chaining with* methods; nothing is checked until
     * build().
     */
    class Builder {
        var maxBytes: Long = 120L * MIB
        var poolBytes: Long = 50L * MIB
        var templateBytes: Long = 32L * MIB
        var steadyBytes: Long = 10L * MIB
        var temporaryBytes: Long = 64L * MIB
        var transientBytes: Long = 0L
        /**
         * Evaluated once from the initial field values, so a later change to maxBytes or another
         * quota does not update it; withWatermarks sets it explicitly.
         */
        var totalBytes: Long = maxBytes + poolBytes + templateBytes + steadyBytes
        var highWater: Long = 190L * MIB
        var lowWater: Long = 160L * MIB
        var trimIntervalMs: Long = 10L * 60L * 1_000L
        var cooldownMs: Long = 45_000L
        var maxAgeMs: Long = 24L * 60L * 60L * 1_000L
        var maxEntries: Int = 20
        var threads: Int = 1
        var segments: Int = 16
        var memoryLimit: Long = 0L
        var glideBytes: Long = 0L
        var bitmapBytes: Long = 0L
        var pagBytes: Long = 0L
        var templateEntries: Int = 24

        fun build(): CachePolicy = CachePolicy(this)

        fun withMaxBytes(value: Long) = apply { maxBytes = value }
        fun withTransientBytes(value: Long) = apply { transientBytes = value }
        /**
         * Sets all three together because the constructor validates them as a group.
         */
        fun withWatermarks(lowBytes: Long, highBytes: Long, totalValue: Long) = apply {
            lowWater = lowBytes; highWater = highBytes; totalBytes = totalValue
        }
        fun withCooldownMs(value: Long) = apply { cooldownMs = value }
        fun withPoolBytes(value: Long) = apply { poolBytes = value }
        fun withTemplateBytes(value: Long) = apply { templateBytes = value }
        fun withSteadyBytes(value: Long) = apply { steadyBytes = value }
        fun withMaxAgeMs(value: Long) = apply { maxAgeMs = value }
        fun withGlideBytes(value: Long) = apply { glideBytes = value }
        fun withBitmapBytes(value: Long) = apply { bitmapBytes = value }
        fun withPagBytes(value: Long) = apply { pagBytes = value }
        fun withTemplateEntries(value: Int) = apply { templateEntries = value }
        fun withTrimIntervalMs(value: Long) = apply { trimIntervalMs = value }
        fun withTemporaryBytes(value: Long) = apply { temporaryBytes = value }
        fun withMaxEntries(value: Int) = apply { maxEntries = value }
        fun withThreads(value: Int) = apply { threads = value }
        fun withSegments(value: Int) = apply { segments = value }
        /**
         * Sets the partitions and their limit in one step to match the all-or-none rule; passing
         * zero for all three returns MemoryBudget to automatic shares.
         */
        fun withMemoryPartitions(glide: Long, bitmap: Long, pag: Long, total: Long) = apply {
            glideBytes = glide; bitmapBytes = bitmap; pagBytes = pag; memoryLimit = total
        }
    }

    companion object {
        const val MIB = 1_048_576L
        private const val ONE_DAY_MS = 24L * 60L * 60L * 1_000L
        private const val MAX_TRANSIENT_BYTES = 256L * MIB

        @JvmStatic fun defaults(): CachePolicy = CachePolicy(Builder())
    }
}
