/*
 * Holds an immutable countdown for a STANDARD gift combo: the series id, duration, flag, series
 * number, and an absolute expiry on the elapsedRealtime clock. create draws a new process-wide
 * generation and passes it to createWithGeneration, which validates and computes the expiry. renew
 * returns a new instance with the same request and generation instead of mutating this one. The
 * remaining-time methods compare the stored expiry against a caller-supplied now, so callers must
 * pass elapsedRealtime readings and not wall-clock time.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.combo

import java.util.concurrent.atomic.AtomicLong
import kotlin.math.max

class GiftComboSession private constructor(
    val request: GiftComboRequest,
    val generation: Long,
    seriesId: String,
    durationSeconds: Int,
    comboFlag: Int,
    val expiresAtElapsed: Long,
    val seriesNum: Long,
) {
    /**
     * A blank id throws IllegalArgumentException. Property initializers and init run in the order
     * they appear, so this check fires before the request check below.
     */
    val seriesId: String = requireSeriesId(seriesId)
    /**
     * A zero or negative duration becomes DEFAULT_DURATION_SECONDS, so 0 and -5 both become 30.
     */
    val durationSeconds: Int = normalizeDuration(durationSeconds)
    /**
     * Any value other than 1 collapses to COMBO_FLAG_OFF, so 2 and -1 both become 0.
     */
    val comboFlag: Int = normalizeFlag(comboFlag)

    init {
        require(request.origin == GiftComboRequestType.STANDARD) {
            "only STANDARD requests can create combo sessions"
        }
        // Generation 0 is rejected, and nextGeneration never hands out a value of 0 or below.
        require(generation > 0L) { "generation must be positive" }
        require(expiresAtElapsed >= 0L) { "expiresAtElapsedRealtime cannot be negative" }
        require(seriesNum >= 0L) { "seriesNum cannot be negative" }
    }

    fun getRemainingMillis(nowElapsedRealtime: Long): Long {
        // Clamped, so a session past its expiry reports 0 and never a negative number.
        return max(0L, expiresAtElapsed - nowElapsedRealtime)
    }

    fun getRemainingSeconds(nowElapsedRealtime: Long): Long {
        val remainingMillis = getRemainingMillis(nowElapsedRealtime)
        // Rounds up to whole seconds: 1 ms gives 1, 1000 ms gives 1, and 1001 ms gives 2. Only an
        // exact 0 reports 0.
        return if (remainingMillis == 0L) 0L else ((remainingMillis - 1L) / 1000L) + 1L
    }

    fun isExpired(nowElapsedRealtime: Long): Boolean {
        // Expired as soon as now reaches expiresAtElapsed, with no grace period.
        return getRemainingMillis(nowElapsedRealtime) <= 0L
    }

    fun renew(
        newSeriesId: String?,
        newDurationSeconds: Int,
        newComboFlag: Int,
        newSeriesNum: Long,
        nowElapsedRealtime: Long,
    ): GiftComboSession {
        // A null or blank new id keeps the current id, flag, duration and expiry; only seriesNum
        // changes.
        val allowNullSeriesId = newSeriesId.isNullOrBlank()
        // Lucky requests only restart the countdown when the new duration is a valid slot
        val shouldRenewSlot = !allowNullSeriesId &&
            (!request.isLucky || isValidSlot(newDurationSeconds))
        val effectiveDurationSeconds = if (shouldRenewSlot) {
            normalizeDuration(newDurationSeconds)
        } else {
            durationSeconds
        }
        val newExpiresAtElapsed = if (shouldRenewSlot) {
            // The countdown restarts from now. For example, now = 5000 with 3 seconds gives an
            // expiry of 8000.
            computeExpiry(nowElapsedRealtime, effectiveDurationSeconds)
        } else {
            expiresAtElapsed
        }
        return GiftComboSession(
            request = request,
            generation = generation,
            seriesId = if (allowNullSeriesId) seriesId else (newSeriesId ?: seriesId),
            durationSeconds = effectiveDurationSeconds,
            comboFlag = if (allowNullSeriesId) comboFlag else newComboFlag,
            expiresAtElapsed = newExpiresAtElapsed,
            seriesNum = normalizeSeriesNum(newSeriesNum),
        )
    }

    companion object {
        const val DEFAULT_DURATION_SECONDS = 30
        const val COMBO_FLAG_OFF = 0
        const val COMBO_FLAG_ON = 1

        /**
         * Shared by every session in the process and starting at 0, so the first generation handed
         * out is 1.
         */
        private val CREATOR_ID = AtomicLong(0L)

        @JvmStatic
        @JvmOverloads
        fun createWithGeneration(
            generation: Long,
            request: GiftComboRequest,
            initialSeriesId: String,
            durationSeconds: Int,
            comboFlag: Int = COMBO_FLAG_OFF,
            seriesNum: Long,
            nowElapsedRealtime: Long,
        ): GiftComboSession {
            // The duration is normalized before computing expiry, so the stored duration and the
            // expiry agree.
            val effectiveDurationSeconds = normalizeDuration(durationSeconds)
            return GiftComboSession(
                request,
                generation,
                initialSeriesId,
                effectiveDurationSeconds,
                comboFlag,
                computeExpiry(nowElapsedRealtime, effectiveDurationSeconds),
                normalizeSeriesNum(seriesNum),
            )
        }

        @JvmStatic
        @JvmOverloads
        fun create(
            request: GiftComboRequest,
            initialSeriesId: String,
            durationSeconds: Int,
            comboFlag: Int = COMBO_FLAG_OFF,
            seriesNum: Long,
            nowElapsedRealtime: Long,
        ): GiftComboSession {
            // Each call takes a new generation; use createWithGeneration to keep one the caller
            // already knows.
            return createWithGeneration(
                nextGeneration(),
                request,
                initialSeriesId,
                durationSeconds,
                comboFlag,
                seriesNum,
                nowElapsedRealtime,
            )
        }

        @JvmStatic
        fun isValidSlot(durationSeconds: Int): Boolean {
            return durationSeconds in 1..6
        }

        private fun computeExpiry(nowElapsedRealtime: Long, seconds: Int): Long {
            require(nowElapsedRealtime >= 0L) { "nowElapsedRealtime cannot be negative" }
            // Both operations throw ArithmeticException on overflow instead of wrapping.
            return Math.addExact(nowElapsedRealtime, Math.multiplyExact(seconds.toLong(), 1000L))
        }

        // Generations stay positive; the counter restarts at 1 once it overflows
        private fun nextGeneration(): Long {
            // The common path needs no lock; the lock is only taken after the counter wraps to
            // Long.MIN_VALUE.
            val next = CREATOR_ID.incrementAndGet()
            if (next > 0L) {
                return next
            }
            synchronized(CREATOR_ID) {
                if (CREATOR_ID.get() <= 0L) {
                    CREATOR_ID.set(1L)
                }
                return CREATOR_ID.get()
            }
        }

        private fun normalizeDuration(durationSeconds: Int): Int {
            return if (durationSeconds > 0) durationSeconds else DEFAULT_DURATION_SECONDS
        }

        private fun normalizeFlag(comboFlag: Int): Int {
            return if (comboFlag == COMBO_FLAG_ON) COMBO_FLAG_ON else COMBO_FLAG_OFF
        }

        private fun normalizeSeriesNum(seriesNum: Long): Long {
            return max(0L, seriesNum)
        }

        private fun requireSeriesId(seriesId: String): String {
            require(!seriesId.isBlank()) { "seriesId cannot be empty" }
            return seriesId
        }
    }
}
